// Stand-in for the maker's library interface d.TextProvider (not served): called members only.
package d

/** An item that shows itself as a line of text. */
interface TextProvider {
    val text: String
}
