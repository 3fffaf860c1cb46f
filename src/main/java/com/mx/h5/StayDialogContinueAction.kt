/*
 * The continue button action of the stay dialog: it reports the click and leaves the page open.
 */
package com.mx.h5

internal object StayDialogContinueAction : () -> Unit {

    override fun invoke() {
        onStayClick()
    }

    private fun onStayClick() {
        // When no listener is set, the click goes unreported.
        MXWebSDK.getMxTrackListener()?.onStayClick()
    }


}
