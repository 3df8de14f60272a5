/*
 * Empty BaseViewModel subclass that SelrovexFragment obtains through Koin.
 */
package app.selrovex

import app.ui.base.BaseViewModel

class SelrovexViewModel()  : BaseViewModel() {
}
