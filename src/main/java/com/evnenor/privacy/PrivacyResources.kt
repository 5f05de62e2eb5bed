/*
 * Turns a resource name and type into an id with Resources.getIdentifier in the running package,
 * then reads strings and colours through that id.
 */
package com.evnenor.privacy

import android.content.Context

/**
 * Looks up the privacy screens' resources by name in the app's own package, so this code does not
 * depend on the app's generated R class.
 */
object PrivacyResources {
    fun layout(context: Context, name: String): Int = identifier(context, name, "layout")

    fun id(context: Context, name: String): Int = identifier(context, name, "id")

    fun string(context: Context, name: String): String =
        context.getString(identifier(context, name, "string"))

    fun color(context: Context, name: String): Int =
        context.getColor(identifier(context, name, "color"))

    /**
     * getIdentifier returns 0 for a name missing from the package. layout and id pass that 0 on,
     * while string and color then throw Resources.NotFoundException.
     */
    private fun identifier(context: Context, name: String, type: String): Int {
        return context.resources.getIdentifier(name, type, context.packageName)
    }
}
