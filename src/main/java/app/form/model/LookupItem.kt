package app.form.model

/** One entry of a server lookup list: its id, display name, lookup type and colour (hex, no '#'). */
data class LookupItem(
    var id: String,
    var name: String,
    var type: String,
    var color: String
)
