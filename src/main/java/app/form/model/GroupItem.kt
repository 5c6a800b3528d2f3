package app.form.model

import android.graphics.drawable.Drawable

/**
 * One entry of a grouped list or menu: a fixed id, its title and an optional icon.
 */
class GroupItem(val id: Int, val title: String, val icon: Drawable?)
