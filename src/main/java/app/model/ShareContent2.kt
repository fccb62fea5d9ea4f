/*
 * Built from title, description, cover and url strings; without `val` they are constructor
 * parameters only, not properties.
 */
package app.model

class ShareContent2(
    title: String,
    description: String,
    cover: String,
    url: String
)
