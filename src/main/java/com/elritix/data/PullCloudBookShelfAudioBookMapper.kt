/*
 * Builds the list of AudioBookShelf values from the audio books in a cloud pull response, one
 * entry per item in the same order, copying each field by name.
 */
package com.elritix.data

import model.AudioBookShelf
import com.elritix.data.network.model.BookShelfPullDataModel
import kotlinx.coroutines.Y

internal object PullCloudBookShelfAudioBookMapper : (BookShelfPullDataModel) -> List<AudioBookShelf> {
    override operator fun invoke(it: BookShelfPullDataModel): List<AudioBookShelf> {
        // Only the cover passes through a call before copying, and only when present: a null
        // bookCover stays null because of the safe call, while every other field is copied as is;
        // an empty audioBooks list gives an empty result.
        return it.audioBooks.map { audioBook ->
            AudioBookShelf(
                badgeColor=audioBook.badgeColor,
                badgeText=audioBook.badgeText,
                bookChapters=audioBook.bookChapters,
                bookCover=audioBook.bookCover?.Y(),
                bookId=audioBook.bookId,
                bookScore=audioBook.bookScore,
                bookStatus=audioBook.bookStatus,
                bookUpdate=audioBook.bookUpdate,
                isGive=audioBook.isGive,
                lastChapterId=audioBook.lastChapterId,
                lastChapterTitle=audioBook.lastChapterTitle,
                bookName=audioBook.bookName,
                order=audioBook.order,
                orderFile=audioBook.orderFile,
                sectionId=audioBook.sectionId,
                tId=audioBook.tId,
                top=audioBook.top,
                totalPv=audioBook.totalPv,
                lastChapterCode=audioBook.lastChapterCode,
                readChapterCode=audioBook.readChapterCode,
                className=audioBook.className,
            )
        }
    }
}
