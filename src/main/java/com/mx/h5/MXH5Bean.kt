/*
 * Configuration of one H5 reward page, passed to MXWebActivity as the serializable intent extra
 * "data"; onCreate reads the URL, title and both timer durations, and each dialog copies its
 * texts, reward and rewardType from it.
 */
package com.mx.h5

import java.io.Serializable

/** What the H5 page shows; times are in milliseconds. Parsed by Gson, so every field has a default. */
class MXH5Bean : Serializable {
    var url: String = ""
    /** Title bar text; "{time}" shows the reward countdown, e.g. "5S". */
    var h5Title: String = ""
    var reward: Float = 0f
    /** Stay dialog icon: 0 default, 1 alternative, other the SDK's big icon. */
    var rewardType: Int = 0
    /** Until the close icon shows. */
    var closeTime: Long = 0
    /** Until the reward is earned. */
    var rewardTime: Long = 0
    /** 1 shows the double dialog when the reward is earned. */
    var showDoubleDialog: Int = 0
    /**
     * Delay after the double dialog's go click before canDoubleReward turns true again.
     */
    var doubleRewardTime: Long = 0
    /** Dialogs' texts; "{cash}" in a content shows the reward. */
    var stayTitle: String = ""
    var stayContent: String = ""
    var stayBtnText: String = ""
    var doubleTitle: String = ""
    var doubleContent: String = ""
    var doubleBtnText: String = ""
}
