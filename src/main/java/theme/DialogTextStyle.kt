package theme

/** The roles of a dialog's lines of text (components.DialogText): its heading and its body. */
enum class DialogTextStyle { Title, Body }
