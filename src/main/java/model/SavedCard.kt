package model

/**
 * One saved reading, as stored in the "saves" setting: cardName = "cardname" (the category),
 * cards = "cartas" (comma-separated card numbers), topic = "topic" (the deck name),
 * tarotType = "tipotarot" (the spread selection), time = "time" (milliseconds, as text).
 */
class SavedCard(
    var cardName: String?,
    var cards: String?,
    var topic: String?,
    var tarotType: String?,
    var time: String?
)
