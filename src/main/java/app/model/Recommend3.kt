package app.model

data class Recommend3(
    val id: Int,
    val books: List<Book>
)
