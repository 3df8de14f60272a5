/*
 * Process-wide AttrManager slot; a read before it is assigned throws
 * UninitializedPropertyAccessException.
 */
package com.common.media.state

import app.lib.common.AttrManager

object MediaHolder {
    lateinit var attrManager: AttrManager
}
