package com.mx.h5

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.google.gson.Gson
import com.mx.h5.listener.MXTrackListener
import com.unity3d.player.UnityPlayer

class MXWebSDK {

    /**
     * Companion state is process-wide, so every open call replaces the listener that the previous
     * call registered.
     */
    companion object {

        /**
         * Holds the caller's array reference itself, so later changes the caller makes to that
         * array show through getIconSmall.
         */
        private var iconSmall: ByteArray? = null

        private var iconBig: ByteArray? = null

        private var mxTrackListener: MXTrackListener? = null

        /**
         * The listener is stored before the activity starts, and the bean travels in the "data"
         * extra, which requires MXH5Bean to be Parcelable or Serializable.
         */
        fun openH5Url(context: Context, mxH5Bean: MXH5Bean, listener: MXTrackListener) {
            setMxTrackListener(listener)
            val intent = Intent(context, MXWebActivity::class.java)
            intent.putExtra("data", mxH5Bean)
            context.startActivity(intent)
        }

        /**
         * The listener is replaced even when the method returns early below, so a failed parse
         * still overwrites the previous one.
         */
        fun openH5UrlFromUnity(mxH5Str: String, listener: MXTrackListener) {
            setMxTrackListener(listener)
            // Nothing to open without a parsed bean or a running Unity activity
            val bean = Gson().fromJson(mxH5Str, MXH5Bean::class.java) ?: return
            val activity: Activity = UnityPlayer.currentActivity ?: return
            val intent = Intent(activity, MXWebActivity::class.java)
            intent.putExtra("data", bean)
            activity.startActivity(intent)
        }

        /**
         * Alias that only delegates to setIconSmall.
         */
        fun setSmallIcon(data: ByteArray?) {
            setIconSmall(data)
        }

        fun setIconSmall(data: ByteArray?) {
            iconSmall = data
        }

        fun getIconSmall(): ByteArray? {
            return iconSmall
        }

        /**
         * Alias that only delegates to setIconBig.
         */
        fun setBigIcon(data: ByteArray?) {
            setIconBig(data)
        }

        fun setIconBig(data: ByteArray?) {
            iconBig = data
        }

        fun getIconBig(): ByteArray? {
            return iconBig
        }

        /**
         * Passing null clears the stored listener.
         */
        fun setMxTrackListener(event: MXTrackListener?) {
            mxTrackListener = event
        }

        fun getMxTrackListener(): MXTrackListener? {
            return mxTrackListener
        }

    }
}
