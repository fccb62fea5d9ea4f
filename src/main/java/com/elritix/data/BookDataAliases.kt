/*
 * Gives other names to the shared session and two chapter callables.
 */
package com.elritix.data

typealias BookShelfDataSources = CoreStore

typealias BookInfoCallable = BookCallable

typealias ChapterContentCallable = ChapterDetailCallable
