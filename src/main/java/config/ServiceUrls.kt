/*
 * Exposes rc.ServiceUrls in the config package through a type alias.
 */
package config

typealias ServiceUrls = rc.ServiceUrls
