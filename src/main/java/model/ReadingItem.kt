package model

/**
 * One drawn card of a reading: frontCard names the card's image (category + number), backCard its
 * meaning string (deck name + number).
 */
class ReadingItem(
    val frontCard: String,
    val frontTitle: String,
    val backCard: String,
    val backTitle: String
)
