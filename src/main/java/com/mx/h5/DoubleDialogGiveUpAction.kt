/*
 * The give-up button action of the double dialog, a stateless singleton that showDoubleDialog
 * hands to MXStayDialog.
 */
package com.mx.h5

internal object DoubleDialogGiveUpAction : () -> Unit {

    /**
     * Only reports the give-up click; does nothing when no listener is set.
     */
    override fun invoke() {
        MXWebSDK.getMxTrackListener()?.onDoubleGiveUpClick()
    }
}
