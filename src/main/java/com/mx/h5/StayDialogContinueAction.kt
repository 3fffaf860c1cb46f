package com.mx.h5

internal object InitClickAction2 : () -> Unit {

    override fun invoke() {
        onStayClick()
    }

    private fun onStayClick() {
        // Listener is read once; when none is set, the click goes unreported.
        val callback = MXWebSDK.getMxTrackListener()
        callback?.onStayClick()
    }


}
