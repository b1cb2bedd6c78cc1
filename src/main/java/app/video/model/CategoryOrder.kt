package app.video.model

/**
 * What categories are sorted by.
 */
sealed class CategoryOrder {
    /** The category's id. */
    object Category : CategoryOrder()
}

/**
 * Compares categories by the order, ascending when the second value is true.
 */
fun Pair<CategoryOrder, Boolean>.toComparator(): Comparator<CategoryResult> {
    val comparator: Comparator<CategoryResult> = when (first) {
        is CategoryOrder.Category -> compareBy { it.category.id }
    }
    return if (second) comparator else comparator.reversed()
}
