/*
 * Adapts an ad SDK's interstitial ad for a Unity host and relays its events to a BMEAdListener.
 * The constructors record an Activity and a unit id, falling back to UnityPlayer.currentActivity.
 * load builds an InterstitialAd from those two fields, registers this adapter as its listener and
 * starts loading; isReady and show then work on the ad held in interstitialAd. The SDK calls the
 * on… callbacks, and most of them copy the listener field, test it for null and forward the event.
 * Call setListener before load, or events that arrive earlier find no listener to reach.
 */
package com.MINEVIK.KBL.BME;

import android.app.Activity;

import com.unity3d.player.UnityPlayer;

import ads.AdError;
import ads.InterstitialAd;
import ads.InterstitialAdListener;

// Wraps an interstitial ad and forwards its events to a BMEAdListener; control flow runs through string-hash state switches.
public class BMEInterstitiaAdapter implements InterstitialAdListener {


    /**
     * Context handed to the InterstitialAd constructor in load and to show; it is public, so a
     * caller may replace it after construction, and later load and show calls use the new value.
     */
    public Activity activity;
    /**
     * Unit id passed to every InterstitialAd that load constructs; it is not checked here, so a
     * null or empty id reaches the SDK as is.
     */
    public String adUnitId;
    /**
     * Current ad instance: null until one of load's construction cases assigns it, briefly null
     * again while load swaps instances, and read by isReady, show and onInterstitialAdLoaded.
     */
    public InterstitialAd interstitialAd;
    /**
     * Receiver of relayed events; each forwarding callback reads it once into a local and calls
     * through that local only after a non-null test, so a null listener simply drops events.
     */
    public BMEAdListener listener;

    /**
     * Leaves all four fields null; activity and adUnitId must be assigned directly before load,
     * because load passes both into the InterstitialAd constructor.
     */
    public BMEInterstitiaAdapter() {

    }

    /**
     * Reads UnityPlayer.currentActivity once, at construction, so a later change of the Unity
     * activity is not seen by this adapter unless the public activity field is reassigned.
     */
    public BMEInterstitiaAdapter(String unitId) {
        activity = UnityPlayer.currentActivity;
        adUnitId = unitId;
    }

    /**
     * Same as the one-argument form but prefers the given Activity; a null act is replaced by
     * UnityPlayer.currentActivity before the fields are written.
     */
    public BMEInterstitiaAdapter(String unitId, Activity act) {
        // Start value of the state variable; its hash, mixed with the constant below, picks the
        // first case to run.
        String state = "\u06e1\u06e1\u06d9\u06d6\u06dc\u06e8\u06e6\u06d7\u06e6\u06d8\u06df\u06e8\u06d9\u06e5\u06da\u06d9\u06e6\u06d9\u06ec";
        while (true) {
            // Each pass hashes the current state string and XORs it with a fixed constant to
            // select a case; a value that matches no case goes to default, which loops again with
            // the state unchanged.
            switch (state.hashCode() ^ 0xd08f32cb) {
                case -768366018:
                    state = "\u06d9\u06e7\u06e4\u06d6\u06eb\u06eb\u06d9\u06e4\u06e6\u06d8\u06e4\u06eb\u06e2\u06e6\u06e8\u06d8";
                    continue;
                // Branch point: the state chosen here depends only on whether act is null, and it
                // leads either to the substitution case or straight to the exit case.
                case -573452206:
                    state = act == null
                            ? "\u06e6\u06d7\u06ec\u06e7\u06d6\u06e8\u06e8\u06e6\u06e4\u06e7\u06ec\u06d7\u06db\u06dc\u06e0"
                            : "\u06e7\u06e1\u06df\u06e7\u06e8\u06e8\u06db\u06e4\u06e5\u06d9\u06dc\u06da\u06df\u06db\u06dc\u06d8";
                    continue;
                // Null fallback: act is replaced by the current Unity activity before the fields
                // are written, so the adapter is not left without a context when the caller passes
                // null.
                case -114847533:
                    act = UnityPlayer.currentActivity;
                    break;
                // Leaves act as passed; this break and the one above are the two ways out of the
                // switch, and both reach the same field assignments.
                case 1939268574:
                    break;
                default:
                    continue;
            }
            // Reached only through a break from the switch, so the fields are written exactly
            // once, after act has been resolved.
            activity = act;
            adUnitId = unitId;
            return;
        }
    }

    /**
     * Returns false or the SDK's own readiness answer; it never loads anything, so it stays false
     * until load has created an ad and the SDK reports it ready.
     */
    public boolean isReady() {
        // Local snapshot of the field, so the null test and the isReady call in later cases work
        // on the same instance, even if load swaps the field between the two steps.
        InterstitialAd ad = null;
        String state = "\u06df\u06e0\u06d8\u06d7\u06e6\u06e5\u06d8\u06d9\u06ec\u06ec\u06e6\u06e2\u06dc\u06d8\u06d6\u06e4\u06ec\u06e0\u06e7\u06e6\u06d8";
        loop:
        while (true) {
            boolean ready;
            // The XOR of the hash with two constants selects the case; as in every method here,
            // default keeps looping without changing state.
            switch (state.hashCode() ^ 0x20d ^ 0x4e4fb481) {
                case -1945843725:
                    state = "\u06e2\u06d8\u06d6\u06e1\u06d9\u06e4\u06e7\u06e5\u06d6\u06da\u06e1\u06dc\u06d8\u06d6\u06e4\u06dc";
                    continue;
                // Nested state machine holding the null test; it leaves through labeled continue
                // statements that set the outer state, and those choose between the false case and
                // the delegating case.
                case -1772582097: {
                    String innerState = "\u06e8\u06e6\u06d8\u06e7\u06e5\u06eb\u06e7\u06d7\u06dc\u06d8\u06d6\u06e1\u06e2\u06e0\u06e4\u06da\u06eb\u06d7\u06d8\u06d8\u06e0\u06e5\u06e0\u06e0\u06eb\u06d7\u06da\u06df\u06e8";
                    while (true) {
                        switch (innerState.hashCode() ^ 0x6d1e63e0) {
                            case -1701496018:
                                state = "\u06e1\u06d6\u06e5\u06d7\u06e0\u06e1\u06d8\u06e4\u06e5\u06db\u06ec\u06e2\u06d7\u06e7\u06e1\u06d8\u06e2\u06da\u06d7\u06e7\u06ec\u06e4\u06e4\u06df";
                                continue loop;
                            case -1126107352:
                                // Tests the snapshot in ad, not the field.
                                innerState = ad != null
                                        ? "\u06d7\u06df\u06e6\u06e2\u06e8\u06d8\u06d8\u06e0\u06e1\u06e4\u06dc\u06d6\u06db\u06d7\u06dc\u06e1\u06d8\u06d6\u06db\u06e6"
                                        : "\u06e2\u06da\u06d7\u06e7\u06df\u06db\u06e0\u06d7\u06e7\u06e2\u06d7\u06d8\u06d8\u06d9\u06e7\u06e8\u06d8\u06df\u06d9\u06e8\u06e1\u06e2\u06e7\u06e5\u06e0\u06dc\u06d8";
                                continue;
                            case -1112762300:
                                state = "\u06d9\u06e5\u06e2\u06e0\u06d7\u06e8\u06e4\u06e2\u06e4\u06e7\u06e6\u06d8\u06d8\u06dc\u06eb\u06df\u06e8\u06d8\u06d9";
                                continue loop;
                            case 1551643171:
                                innerState = "\u06d8\u06db\u06d9\u06eb\u06d7\u06d7\u06df\u06d8\u06d8\u06d8\u06e8\u06e0\u06e4\u06e2\u06d8\u06d8";
                                continue;
                            default:
                                continue;
                        }
                    }
                }
                // One of the two results; it is set only here and leaves the switch through break
                // to the single return below.
                case -1391048466:
                    ready = false;
                    break;
                // Takes the snapshot that the nested null test examines.
                case -1124847597:
                    ad = interstitialAd;
                    state = "\u06eb\u06ec\u06d7\u06e2\u06e6\u06eb\u06e4\u06e0\u06df\u06d6\u06d6\u06d8\u06e8\u06d7\u06d8";
                    continue;
                // Delegates readiness to the SDK instance captured in ad; this case reads the
                // snapshot, not the field.
                case -820180529:
                    ready = ad.isReady();
                    break;
                default:
                    continue;
            }
            // Single exit shared by both cases that set ready; every other case loops back.
            return ready;
        }
    }

    /**
     * Among its cases, load keeps the previous ad in oldAd, destroys it when non-null, clears the
     * field, builds a new InterstitialAd from activity and adUnitId, registers this adapter on it,
     * stores it in interstitialAd and calls load. The return case is the method's only exit.
     */
    public void load() {
        // Start state for load's sequence of cases.
        String state = "\u06e7\u06d8\u06e0\u06ec\u06d7\u06e4\u06e6\u06e8\u06e7\u06d8\u06e5\u06e7\u06e8\u06e1\u06d7\u06e6\u06d8";
        // Holds a freshly constructed ad until a later case registers this adapter on it and
        // publishes it into the field.
        InterstitialAd newAd = null;
        // Snapshot of the field taken before it is overwritten, so destroy targets the previous
        // instance and not the new one.
        InterstitialAd oldAd = null;
        loop:
        while (true) {
            switch (state.hashCode() ^ 0x13a ^ 0x6825b059) {
                case -1880456174:
                    // Clears the field; between this step and a construction case, isReady and
                    // show would read null if they ran on another thread.
                    interstitialAd = null;
                    state = "\u06ec\u06e5\u06e1\u06d8\u06d8\u06e6\u06e2\u06ec\u06d6\u06ec\u06e0\u06e7\u06e1\u06d8\u06e1\u06e0\u06d9\u06db\u06e5\u06e6\u06da\u06d9\u06e1\u06d8";
                    continue;
                case -1745670308:
                    // Registering this adapter routes the new ad's SDK callbacks to the on…
                    // methods below, which forward them to the listener.
                    newAd.setAdListener(this);
                    state = "\u06e5\u06d6\u06e1\u06d8\u06e6\u06e2\u06d6\u06d6\u06df\u06e4\u06e2\u06eb\u06d8\u06e4\u06e7\u06e1\u06e7\u06ec\u06e5";
                    continue;
                case -1024994377:
                    // Writes a new instance straight into the field, bypassing newAd; this
                    // instance gets no setListener call inside this case.
                    interstitialAd = new InterstitialAd(activity, adUnitId);
                    state = "\u06eb\u06ec\u06d6\u06e2\u06ec\u06e8\u06d8\u06e5\u06e1\u06e4\u06e1\u06e5\u06e0\u06eb\u06db\u06e2\u06d7\u06da\u06eb\u06e5\u06d8";
                    continue;
                case -992397361:
                    // Builds the replacement from the current activity and adUnitId fields, so
                    // changes made to them since construction take effect here.
                    newAd = new InterstitialAd(activity, adUnitId);
                    state = "\u06db\u06d7\u06d9\u06db\u06da\u06ec\u06e0\u06e6\u06dc\u06d8\u06e5\u06e6\u06d8\u06e4\u06e1\u06e0\u06e2\u06e0\u06d7\u06e6\u06d7\u06d8\u06d8\u06d9\u06d7\u06db\u06e4\u06e6";
                    continue;
                case -499505486:
                    state = "\u06e1\u06eb\u06e7\u06e4\u06d7\u06db\u06dc\u06d6\u06d8\u06e6\u06e8\u06dc\u06d8\u06e7\u06e8\u06e7\u06e2\u06e7\u06d6\u06d8\u06e4\u06e2\u06e8\u06d8\u06eb\u06ec\u06d8\u06e1\u06ec\u06df";
                    continue;
                case -380538741:
                    // Calls load on whatever the field holds when this case runs.
                    interstitialAd.load();
                    state = "\u06e8\u06e5\u06db\u06e0\u06ec\u06e6\u06d8\u06e2\u06e7\u06e8\u06d8\u06d9\u06eb\u06e8\u06d8\u06eb\u06e4\u06e0";
                    continue;
                case -85192937:
                    return;
                // Nested state machine for the old-ad test; its labeled continue statements leave
                // for either the destroy case or the field-clearing case.
                case 1017321439: {
                    String innerState = "\u06d9\u06e8\u06e1\u06d8\u06e1\u06dc\u06e8\u06d8\u06d8\u06ec\u06e4\u06d6\u06e2\u06e1\u06d8\u06d7\u06eb\u06d6\u06d8\u06e8\u06e2\u06d8";
                    while (true) {
                        switch (innerState.hashCode() ^ 0x337c9f7b) {
                            case -1394313313:
                                state = "\u06e6\u06d8\u06d8\u06d8\u06e7\u06e6\u06d9\u06ec\u06d8\u06e7\u06d8\u06e6\u06d7\u06d9\u06e4\u06e2\u06ec\u06e4\u06e4\u06e2";
                                continue loop;
                            case -1136714833:
                                state = "\u06ec\u06e5\u06e1\u06d8\u06d8\u06e6\u06e2\u06ec\u06d6\u06ec\u06e0\u06e7\u06e1\u06d8\u06e1\u06e0\u06d9\u06db\u06e5\u06e6\u06da\u06d9\u06e1\u06d8";
                                continue loop;
                            case 460438365:
                                // The null test keeps destroy off an empty field.
                                innerState = oldAd != null
                                        ? "\u06d7\u06e7\u06d9\u06df\u06d9\u06e8\u06d8\u06eb\u06ec\u06eb\u06d9\u06e0\u06db\u06e7\u06e2\u06d7\u06db\u06e8\u06d8"
                                        : "\u06d9\u06db\u06e1\u06d8\u06e1\u06ec\u06e1\u06d8\u06dc\u06eb\u06e6\u06e6\u06dc\u06d8\u06e1\u06d7\u06dc\u06d8\u06e4\u06d6\u06e5\u06e8\u06e7\u06db\u06e2\u06d6\u06e6\u06e4\u06e7";
                                continue;
                            case 1346665463:
                                innerState = "\u06db\u06d9\u06d6\u06d8\u06e2\u06e8\u06e6\u06df\u06df\u06e0\u06e0\u06e0\u06ec\u06dc\u06d8\u06e6\u06d8\u06df\u06df\u06eb\u06e1\u06e7\u06e5\u06d8\u06e8\u06df\u06e5";
                                continue;
                            default:
                                continue;
                        }
                    }
                }
                case 1081569712:
                    // Publishes the new ad; from here on, isReady, show and onInterstitialAdLoaded
                    // work on this instance.
                    interstitialAd = newAd;
                    state = "\u06df\u06e0\u06ec\u06d6\u06ec\u06db\u06e0\u06e8\u06e6\u06d8\u06e1\u06d8\u06e0\u06da\u06e2\u06dc\u06d8\u06d7\u06d8\u06d8\u06dc\u06e1\u06dc\u06d8";
                    continue;
                case 1391682404:
                    // Captures the previous instance; on the first load, before any ad exists,
                    // this is null and the nested test routes around destroy.
                    oldAd = interstitialAd;
                    state = "\u06d6\u06d7\u06e6\u06db\u06e6\u06e7\u06d8\u06dc\u06d8\u06e8\u06d8\u06ec\u06d8\u06e6\u06d8\u06e6\u06eb\u06e8\u06d8\u06dc\u06e8\u06df\u06df\u06d8\u06e6\u06d6\u06d6\u06e6\u06d8\u06e8\u06e0\u06e0";
                    continue;
                case 1924867540:
                    // Releases the previous SDK instance before the field points at a new one.
                    oldAd.destroy();
                    state = "\u06e0\u06d7\u06db\u06e1\u06d8\u06e7\u06d7\u06e0\u06e0\u06db\u06e2\u06e6\u06df\u06d9\u06df";
                    continue;
                default:
                    continue;
            }
        }
    }

    /**
     * Shows the current ad or reports a show failure to the listener; it returns nothing, so
     * callers learn the outcome only through listener callbacks.
     */
    public void show() {
        String state = "\u06e2\u06e0\u06d6\u06e5\u06e0\u06e7\u06e7\u06e7\u06da\u06e4\u06d9\u06e1\u06ec\u06df\u06ec";
        // Local copy of the listener, so the null test and the failure report use the same
        // reference even if setListener runs in between.
        BMEAdListener listener = null;
        // Snapshot of the field that the nested null and readiness tests examine.
        InterstitialAd ad = null;
        loop:
        while (true) {
            block:
            {
                cases:
                switch (state.hashCode() ^ 0x2db ^ 0xa9f319d2) {
                    case -1593959061:
                        // Read before the listener null test, so a listener set after this point
                        // is not used by the current call.
                        listener = this.listener;
                        state = "\u06e7\u06e6\u06dc\u06d8\u06db\u06e2\u06da\u06e5\u06ec\u06e4\u06db\u06e2\u06da\u06da\u06d6\u06d7";
                        continue;
                    // Nested test on the ad snapshot; break block leaves through the assignment at
                    // the end of the block, and the labeled continue sets an outer state directly.
                    case -1454763506: {
                        String innerState = "\u06d9\u06dc\u06db\u06e8\u06e6\u06e1\u06ec\u06dc\u06e8\u06d8\u06db\u06ec\u06d6\u06dc\u06e5\u06e7\u06d8";
                        while (true) {
                            switch (innerState.hashCode() ^ 0x394feed0) {
                                case -1579963161:
                                    break block;
                                case -320779900:
                                    innerState = ad != null
                                            ? "\u06d7\u06dc\u06d7\u06df\u06d8\u06e5\u06d8\u06e6\u06d6\u06e7\u06d8\u06e1\u06d6\u06dc\u06d8\u06e2\u06d8\u06d8\u06d7\u06e1\u06e5\u06e7\u06dc\u06e7\u06df\u06d7\u06dc"
                                            : "\u06d6\u06e5\u06ec\u06e5\u06e8\u06e1\u06e6\u06e2\u06da\u06e4\u06e7\u06dc\u06db\u06e1\u06df\u06eb\u06d6\u06df";
                                    continue;
                                case 1211460139:
                                    innerState = "\u06da\u06e6\u06e4\u06d7\u06e5\u06d9\u06d7\u06da\u06df\u06df\u06e5\u06d9\u06da\u06d6\u06e0\u06d7\u06dc";
                                    continue;
                                case 1550189775:
                                    state = "\u06dc\u06e2\u06e0\u06e4\u06e5\u06e7\u06d7\u06ec\u06d9\u06dc\u06d9\u06d8\u06d8\u06e2\u06d6\u06e5\u06e8\u06eb\u06e7\u06e0\u06e8\u06d8\u06e2\u06db\u06d6\u06d7\u06e4\u06d7";
                                    continue loop;
                                default:
                                    continue;
                            }
                        }
                    }
                    // Nested readiness test; it calls isReady on the snapshot, so the ad must be
                    // non-null whenever this case is reached.
                    case 62899900: {
                        String innerState = "\u06dc\u06e8\u06d7\u06e7\u06e2\u06dc\u06e4\u06db\u06dc\u06d8\u06d7\u06e7\u06eb\u06da\u06e0\u06e4\u06e1\u06dc\u06dc\u06e5";
                        while (true) {
                            switch (innerState.hashCode() ^ 0x52460f30) {
                                case -2110134173:
                                    break block;
                                case -1811413826:
                                    innerState = "\u06e4\u06d8\u06e2\u06e1\u06da\u06d7\u06e6\u06e8\u06ec\u06d9\u06eb\u06d9\u06da\u06e8\u06d8\u06dc\u06df\u06e0\u06d8\u06d6\u06dc\u06d7\u06e0\u06df";
                                    continue;
                                case -799374936:
                                    state = "\u06df\u06eb\u06e7\u06e6\u06ec\u06e8\u06d9\u06df\u06ec\u06e7\u06d9\u06e7\u06d9\u06e5\u06ec\u06e0\u06d8\u06d8";
                                    continue loop;
                                case 1889516448:
                                    // The branch depends on the SDK's live readiness answer, so an
                                    // ad that has loaded but is not yet ready takes the other
                                    // path.
                                    innerState = ad.isReady()
                                            ? "\u06df\u06e5\u06e5\u06d6\u06df\u06dc\u06d8\u06db\u06dc\u06e8\u06d8\u06d8\u06e8\u06e2\u06db\u06d7\u06df\u06df\u06e0\u06d8\u06d8\u06e4\u06ec\u06e6\u06d9\u06d8\u06df\u06dc\u06e6\u06e1"
                                            : "\u06d7\u06da\u06e5\u06d8\u06da\u06e0\u06e2\u06e4\u06d6\u06e8\u06d8\u06da\u06d6\u06d7\u06e7\u06e5\u06e4\u06e4\u06e2\u06e2\u06d9\u06df\u06dc\u06d8";
                                    continue;
                                default:
                                    continue;
                            }
                        }
                    }
                    case 670000268:
                        // Failure report with the fixed code -1 and message; it calls through the
                        // local copy of the listener.
                        listener.onAdShowFailed(-1, "no available ad");
                        state = "\u06eb\u06eb\u06db\u06e4\u06da\u06ec\u06e7\u06e1\u06d8\u06da\u06dc\u06d8\u06d8\u06da\u06e8\u06eb";
                        continue;
                    // Nested listener null test; break cases resumes at the assignment after the
                    // switch, so the report is skipped when no listener is set.
                    case 914945892: {
                        String innerState = "\u06e1\u06e4\u06d6\u06e1\u06dc\u06dc\u06e8\u06e6\u06d8\u06e8\u06eb\u06e4\u06e0\u06d8\u06e5\u06da\u06df\u06d6";
                        while (true) {
                            switch (innerState.hashCode() ^ 0x48c54cf9) {
                                case -2092539520:
                                    innerState = listener != null
                                            ? "\u06d7\u06e0\u06dc\u06d8\u06ec\u06dc\u06d7\u06df\u06d7\u06ec\u06dc\u06e6\u06e8\u06eb\u06d6\u06e0\u06d7\u06e1\u06dc\u06d8\u06e4\u06db\u06db\u06e1\u06d6\u06db\u06e5\u06df\u06e8\u06d8"
                                            : "\u06e8\u06d9\u06e4\u06e2\u06e0\u06e2\u06d7\u06eb\u06e5\u06d8\u06e8\u06e0\u06d8\u06d8\u06d8\u06df\u06d9\u06db\u06e7\u06e1\u06d8\u06da\u06df";
                                    continue;
                                case -2058660301:
                                    break cases;
                                case 1972751483:
                                    state = "\u06e0\u06e1\u06e6\u06d8\u06df\u06da\u06e0\u06e8\u06dc\u06e8\u06e7\u06e2\u06e7\u06db\u06e8\u06d8\u06d8\u06dc";
                                    continue loop;
                                case 2031706850:
                                    innerState = "\u06e5\u06eb\u06e0\u06e8\u06dc\u06e8\u06e0\u06d8\u06e5\u06d9\u06e5\u06d8\u06e7\u06e7\u06e5\u06d8\u06d8\u06e1\u06e5\u06ec\u06df\u06d8\u06d8\u06d8\u06d7\u06e4";
                                    continue;
                                default:
                                    continue;
                            }
                        }
                    }
                    case 1003970557:
                        // Plain break: like break cases, it continues at the state assignment
                        // after the switch.
                        break;
                    case 1063304442:
                        state = "\u06df\u06d6\u06e2\u06d6\u06db\u06d7\u06e1\u06da\u06e2\u06d6\u06df\u06ec\u06d8\u06e4\u06d7\u06d7\u06eb\u06e0\u06db\u06dc\u06e1\u06d8";
                        continue;
                    case 1278841457:
                        // The method's only return; every path through the other cases loops until
                        // it reaches this state.
                        return;
                    case 1769996927:
                        // Shows the ad held in the field at this moment, using the current
                        // activity; the readiness test ran on the snapshot taken earlier.
                        interstitialAd.show(activity);
                        state = "\u06dc\u06d9\u06d8\u06d8\u06e2\u06e7\u06e5\u06d8\u06e6\u06eb\u06e5\u06ec\u06dc\u06d8\u06d8\u06d7\u06d9\u06dc\u06d7\u06e6\u06d6\u06d8\u06dc\u06e7\u06e2\u06db\u06eb\u06eb";
                        continue;
                    case 2082057235:
                        // Snapshot taken before the tests, so they see one consistent instance.
                        ad = interstitialAd;
                        state = "\u06e2\u06df\u06e5\u06d7\u06e1\u06e7\u06d8\u06ec\u06d9\u06e8\u06d8\u06e5\u06da\u06e4\u06dc\u06d7\u06d6\u06ec\u06dc\u06df\u06e4\u06e4\u06eb\u06d7\u06d6";
                        continue;
                    default:
                        continue;
                }
                // Assigns the same state string that the failure case sets after reporting, so
                // paths that leave the switch by break converge on the same next step.
                state = "\u06eb\u06eb\u06db\u06e4\u06da\u06ec\u06e7\u06e1\u06d8\u06da\u06dc\u06d8\u06d8\u06da\u06e8\u06eb";
                continue;
            }
            // State taken after any break block exit from the nested tests.
            state = "\u06e1\u06d9\u06d6\u06d6\u06e2\u06df\u06d7\u06df\u06e2\u06e6\u06d8\u06d8\u06d8\u06e6\u06e0\u06df\u06d6\u06e8\u06e1\u06d8\u06e7\u06d8\u06dc\u06d8\u06e6\u06d8\u06d8";
        }
    }

    /**
     * Relays a completed load as onAdLoaded with the ad's eCPM, and does nothing when no listener
     * is set.
     */
    @Override
    public void onInterstitialAdLoaded() {
        // Local copy, so the null test and the call use one reference even if setListener replaces
        // the field concurrently.
        BMEAdListener listener = null;
        String state = "\u06e4\u06e7\u06e8\u06d8\u06d6\u06e1\u06dc\u06e2\u06e8\u06e0\u06d9\u06e1\u06d6\u06e2\u06db\u06e2\u06d9\u06e2\u06dc\u06d8";
        loop:
        while (true) {
            switch (state.hashCode() ^ 0x3b ^ 0x89a1b814) {
                case -1845559374:
                    // Reads getEcpm from the field at callback time; if load has replaced the
                    // field since this ad was registered, the value comes from the newer instance.
                    listener.onAdLoaded(interstitialAd.getEcpm());
                    state = "\u06dc\u06ec\u06da\u06eb\u06e7\u06eb\u06e5\u06db\u06df\u06d9\u06e2\u06d9\u06db\u06e0\u06d6\u06d8\u06e7\u06e2\u06e7";
                    continue;
                case -1623732013:
                    state = "\u06eb\u06db\u06e5\u06e5\u06e0\u06db\u06d6\u06d6\u06d6\u06d8\u06d9\u06e8\u06e6\u06d8\u06e6\u06d7\u06e4";
                    continue;
                case -595943894:
                    // Listener snapshot taken before the nested null test.
                    listener = this.listener;
                    state = "\u06e0\u06d9\u06d6\u06d7\u06db\u06db\u06d7\u06eb\u06d6\u06d8\u06e6\u06d9\u06ec\u06ec\u06d8\u06e4\u06d8\u06da\u06e1\u06d8\u06da\u06dc\u06dc\u06d8\u06e8\u06e6\u06e4";
                    continue;
                // Nested null test; one labeled exit leads to the forwarding case and the other
                // skips straight to the return.
                case 499419631: {
                    String innerState = "\u06e8\u06d6\u06e7\u06d8\u06ec\u06dc\u06e7\u06dc\u06e0\u06e4\u06ec\u06e0\u06e2\u06e7\u06d8\u06ec\u06e6\u06eb\u06d9";
                    while (true) {
                        switch (innerState.hashCode() ^ 0xc3ad1c6c) {
                            case -1029124272:
                                state = "\u06e5\u06d6\u06e4\u06e4\u06d7\u06e7\u06dc\u06e7\u06e5\u06d8\u06e7\u06d6\u06db\u06d7\u06e7\u06da";
                                continue loop;
                            case 17747513:
                                state = "\u06dc\u06ec\u06da\u06eb\u06e7\u06eb\u06e5\u06db\u06df\u06d9\u06e2\u06d9\u06db\u06e0\u06d6\u06d8\u06e7\u06e2\u06e7";
                                continue loop;
                            case 1499313024:
                                innerState = "\u06d6\u06df\u06d9\u06d6\u06d7\u06e7\u06e0\u06ec\u06e5\u06d7\u06d7\u06d8\u06dc\u06d6\u06e4\u06e5\u06e2\u06d6\u06d8\u06e5\u06eb\u06d8\u06d7\u06eb\u06e7\u06d9\u06e4\u06dc\u06d8";
                                continue;
                            case 1658692243:
                                innerState = listener != null
                                        ? "\u06d9\u06df\u06d6\u06d8\u06e8\u06e8\u06e6\u06d6\u06dc\u06d6\u06d6\u06e6\u06d9\u06e4\u06d9"
                                        : "\u06e8\u06df\u06d9\u06e7\u06da\u06d6\u06d8\u06e1\u06d9\u06dc\u06d8\u06e7\u06ec\u06db\u06e6\u06dc\u06da\u06e7\u06ec\u06dc\u06d8\u06e8\u06e6\u06e6\u06d9\u06d6\u06d8\u06d8\u06db\u06e5";
                                continue;
                            default:
                                continue;
                        }
                    }
                }
                case 1632329366:
                    return;
                default:
                    continue;
            }
        }
    }

    /**
     * Reports a playback error as a show failure, passing the SDK's code and message through
     * unchanged.
     */
    @Override
    public void onInterstitialAdVideoError(AdError error) {
        // Local listener copy, for the same reason as in the other callbacks.
        BMEAdListener listener = null;
        String state = "\u06e6\u06db\u06e0\u06e0\u06d6\u06e1\u06d8\u06d7\u06db\u06e1\u06d8\u06e8\u06d7\u06e7\u06ec\u06dc\u06d9\u06d7\u06e8\u06e1\u06d8\u06e6\u06d6";
        loop:
        while (true) {
            switch (state.hashCode() ^ 0x1b8 ^ 0x5b52e871) {
                case -1791418782:
                    // Uses the error's own code and message, unlike show's fixed -1 report, so a
                    // listener can tell SDK failures apart from "no available ad".
                    listener.onAdShowFailed(error.getCode(), error.getMessage());
                    state = "\u06e0\u06e6\u06e5\u06d8\u06e5\u06e8\u06e1\u06e5\u06db\u06e5\u06d8\u06e6\u06ec\u06e1\u06e6\u06e6\u06d8\u06d6\u06e4";
                    continue;
                case -1553898188:
                    // Snapshot read before the null test.
                    listener = this.listener;
                    state = "\u06d6\u06d8\u06da\u06e6\u06e1\u06d6\u06d8\u06dc\u06e1\u06dc\u06d8\u06e2\u06d6\u06dc\u06d8\u06e8\u06e5\u06d7\u06e5\u06ec\u06e2\u06e7\u06ec\u06e2\u06d9\u06d9\u06e8";
                    continue;
                case -1512323755:
                    state = "\u06da\u06e0\u06e6\u06d8\u06d7\u06df\u06e1\u06e7\u06e2\u06e5\u06d8\u06db\u06e2\u06e6\u06da\u06e0\u06df\u06db\u06e5\u06d7\u06d7\u06d6\u06d8\u06e8\u06e5\u06e5\u06d8";
                    continue;
                case -1007887056:
                    return;
                case -757168404:
                    state = "\u06d7\u06e7\u06e1\u06ec\u06e6\u06dc\u06d8\u06d7\u06e6\u06d6\u06eb\u06e0\u06d7\u06df\u06d6\u06dc\u06d8\u06d8\u06d7\u06e4\u06e8\u06ec\u06d8\u06d8\u06e7\u06d6\u06e0";
                    continue;
                // Nested null test; its two labeled exits lead either to the report case or to the
                // exit case.
                case 167295099: {
                    String innerState = "\u06ec\u06d7\u06d7\u06df\u06d9\u06e1\u06dc\u06e0\u06d8\u06d8\u06ec\u06d8\u06e7\u06e4\u06e4\u06e1\u06d7\u06d7\u06e8\u06d8";
                    while (true) {
                        switch (innerState.hashCode() ^ 0xa9dbb8b8) {
                            case -1863925778:
                                state = "\u06e1\u06e5\u06ec\u06eb\u06e4\u06d9\u06e7\u06dc\u06db\u06e1\u06e4\u06e0\u06e5\u06e1\u06d6\u06e0\u06e0\u06da\u06e5\u06d8\u06e1\u06e8\u06d6\u06d8";
                                continue loop;
                            case -1722266052:
                                innerState = "\u06d6\u06eb\u06e0\u06db\u06e7\u06dc\u06e2\u06d6\u06d8\u06da\u06d9\u06e4\u06eb\u06dc\u06e8\u06e5\u06e5\u06d8\u06e4\u06e0\u06d9";
                                continue;
                            case 648522541:
                                innerState = listener != null
                                        ? "\u06da\u06db\u06d8\u06d8\u06e1\u06e1\u06e0\u06d8\u06d9\u06d9\u06da\u06e2\u06d8\u06d8\u06e6\u06db\u06e1\u06d8\u06d8\u06d7\u06e1\u06d8\u06e0\u06e0\u06db\u06e2\u06e8\u06e2"
                                        : "\u06e2\u06d8\u06d6\u06d8\u06e7\u06e8\u06e6\u06dc\u06dc\u06d8\u06d8\u06df\u06df\u06d8\u06e1\u06e4\u06e7\u06d7\u06d7\u06da\u06e0\u06d7\u06eb";
                                continue;
                            case 920359243:
                                state = "\u06e0\u06e6\u06e5\u06d8\u06e5\u06e8\u06e1\u06e5\u06db\u06e5\u06d8\u06e6\u06ec\u06e1\u06e6\u06e6\u06d8\u06d6\u06e4";
                                continue loop;
                            default:
                                continue;
                        }
                    }
                }
                default:
                    continue;
            }
        }
    }

    /**
     * Forwards the SDK's show event as onAdShow when a listener is set.
     */
    @Override
    public void onInterstitialAdShow() {
        BMEAdListener listener = null;
        String state = "\u06da\u06e8\u06d8\u06d9\u06db\u06db\u06ec\u06e7\u06d7\u06e7\u06e0\u06dc\u06d8\u06ec\u06d8\u06e1\u06df\u06dc\u06e5";
        loop:
        while (true) {
            switch (state.hashCode() ^ 0x3a9 ^ 0xb33c6c97) {
                case -1870455777:
                    // Listener snapshot used by the null test and the call.
                    listener = this.listener;
                    state = "\u06d7\u06d8\u06e8\u06d8\u06e4\u06eb\u06e0\u06e6\u06da\u06d9\u06e8\u06e7\u06d8\u06eb\u06e2\u06db\u06e2\u06e4\u06e5";
                    continue;
                case -277668983:
                    return;
                // Nested test; both of its labeled exits can set the state that the forwarding
                // case also moves to, which ends the method.
                case 879043269: {
                    String innerState = "\u06e4\u06dc\u06d6\u06da\u06e2\u06e2\u06dc\u06e1\u06e5\u06d8\u06e5\u06d9\u06e7\u06d6\u06eb\u06dc\u06ec\u06e7\u06e6\u06e4\u06d8\u06da\u06e4\u06d9\u06ec";
                    while (true) {
                        switch (innerState.hashCode() ^ 0xf6f68675) {
                            case -1263391551:
                                innerState = listener != null
                                        ? "\u06d8\u06e0\u06e0\u06e0\u06ec\u06e4\u06e5\u06e6\u06eb\u06e4\u06e7\u06e7\u06dc\u06d6\u06db\u06e1\u06e5\u06d8\u06e6\u06d7\u06dc\u06e5\u06eb\u06d8\u06d8"
                                        : "\u06d6\u06d8\u06e0\u06d6\u06da\u06e1\u06e5\u06e7\u06e4\u06dc\u06eb\u06dc\u06e6\u06e1\u06d7\u06ec\u06da\u06e6\u06d8\u06da\u06d7\u06dc\u06d6\u06e0\u06e6\u06d8";
                                continue;
                            case 413223985:
                                innerState = "\u06da\u06df\u06da\u06e2\u06d8\u06df\u06db\u06e2\u06d7\u06d8\u06e0\u06e5\u06d8\u06e7\u06e0\u06d8\u06d7\u06eb\u06e4\u06e0\u06e0\u06d6\u06d8";
                                continue;
                            case 1395940156:
                                state = "\u06e6\u06e1\u06d6\u06d8\u06e8\u06d9\u06e6\u06d8\u06e0\u06e6\u06e5\u06e7\u06e5\u06da\u06d7\u06df\u06d7\u06eb\u06e0\u06d8\u06d8\u06dc\u06d6\u06d8";
                                continue loop;
                            case 1619559103:
                                state = "\u06e7\u06d8\u06e7\u06d8\u06e8\u06ec\u06d6\u06d8\u06ec\u06e6\u06e0\u06da\u06e0\u06d9\u06e7\u06e7\u06e6\u06e6\u06ec\u06d7\u06db\u06e6";
                                continue loop;
                            default:
                                continue;
                        }
                    }
                }
                case 912331435:
                    state = "\u06df\u06e4\u06d8\u06d8\u06da\u06d6\u06da\u06e5\u06e5\u06e6\u06e0\u06e6\u06d8\u06dc\u06d6\u06df\u06eb\u06e7\u06e8\u06d6\u06e8\u06d8\u06e7\u06e6\u06db\u06db\u06da\u06d8\u06d8";
                    continue;
                case 2021471989:
                    // Called only after the nested test has examined the same local.
                    listener.onAdShow();
                    state = "\u06e6\u06e1\u06d6\u06d8\u06e8\u06d9\u06e6\u06d8\u06e0\u06e6\u06e5\u06e7\u06e5\u06da\u06d7\u06df\u06d7\u06eb\u06e0\u06d8\u06d8\u06dc\u06d6\u06d8";
                    continue;
                default:
                    continue;
            }
        }
    }

    /**
     * Receives the video-start event but forwards nothing: its cases only change state and then
     * return, so the listener never hears of it.
     */
    @Override
    public void onInterstitialAdVideoStart() {
        String state = "\u06dc\u06e6\u06e7\u06df\u06da\u06ec\u06d7\u06dc\u06d9\u06d9\u06d9\u06d6\u06ec\u06da\u06db\u06e8\u06d8";
        while (true) {
            switch (state.hashCode() ^ 0x230 ^ 0xcb14a742) {
                case -843965967:
                    return;
                case 1028073269:
                    state = "\u06e8\u06e0\u06e0\u06df\u06e8\u06e8\u06d8\u06e2\u06eb\u06db\u06d8\u06df\u06d8\u06d8\u06e4\u06d7\u06e5\u06d8\u06e7\u06e6\u06e0";
                    continue;
                default:
                    continue;
            }
        }
    }

    /**
     * Like the start callback, it ends without calling the listener, so video end is dropped here.
     */
    @Override
    public void onInterstitialAdVideoEnd() {
        String state = "\u06e8\u06db\u06dc\u06d8\u06db\u06da\u06e1\u06eb\u06da\u06db\u06ec\u06d8\u06d8\u06e6\u06d8\u06d9\u06e8\u06d7\u06e5\u06e7\u06dc\u06d8\u06dc\u06e0\u06e0";
        while (true) {
            switch (state.hashCode() ^ 0x2a ^ 0x676f01cf) {
                case -414194890:
                    return;
                case 439774302:
                    state = "\u06d6\u06e0\u06d8\u06d8\u06d8\u06e0\u06e2\u06e5\u06d9\u06e5\u06d8\u06db\u06db\u06d8\u06ec\u06d6\u06df\u06df\u06d8\u06d6\u06dc";
                    continue;
                default:
                    continue;
            }
        }
    }

    /**
     * Forwards the SDK's close event as onAdClosed when a listener is set; it does not destroy the
     * ad or start a new load.
     */
    @Override
    public void onInterstitialAdClose() {
        BMEAdListener listener = null;
        String state = "\u06ec\u06e5\u06e5\u06ec\u06d9\u06e0\u06db\u06e7\u06d6\u06d8\u06d8\u06e4\u06d8\u06e1\u06d7\u06e2\u06d6\u06d8\u06d6\u06e5\u06d9";
        loop:
        while (true) {
            switch (state.hashCode() ^ 0x143 ^ 0x3bdd29a7) {
                // Nested null test; its labeled exits choose between the forwarding case and the
                // state that leads to return.
                case -2135335359: {
                    String innerState = "\u06e7\u06e7\u06e5\u06d8\u06dc\u06d8\u06e8\u06e7\u06ec\u06d9\u06e1\u06d8\u06e4\u06e5\u06db\u06d9\u06e4\u06d8\u06db\u06e8\u06da\u06df";
                    while (true) {
                        switch (innerState.hashCode() ^ 0xc9364efe) {
                            case -637319543:
                                innerState = listener != null
                                        ? "\u06e5\u06e6\u06e1\u06e5\u06e1\u06dc\u06e4\u06d9\u06d6\u06eb\u06e7\u06e1\u06e8\u06e7\u06e1\u06db\u06e5\u06d8\u06eb\u06e0\u06d6\u06e4\u06da\u06d8"
                                        : "\u06e5\u06d9\u06e4\u06dc\u06eb\u06d6\u06d8\u06e5\u06d9\u06e7\u06d8\u06d7\u06d9\u06db\u06e7\u06e4";
                                continue;
                            case -126808800:
                                state = "\u06e0\u06eb\u06e8\u06e6\u06d9\u06ec\u06ec\u06e5\u06d8\u06d9\u06d6\u06db\u06e5\u06d7\u06d7";
                                continue loop;
                            case 607770415:
                                innerState = "\u06e0\u06dc\u06e0\u06d9\u06d7\u06db\u06e2\u06e4\u06e5\u06df\u06d6\u06eb\u06d6\u06da\u06e8\u06d8\u06e6\u06d8\u06e5\u06df\u06da\u06e6\u06d8\u06e6\u06d7\u06e5\u06d8\u06e2\u06e4\u06e6";
                                continue;
                            case 1493821870:
                                state = "\u06e2\u06df\u06dc\u06eb\u06d7\u06d6\u06d8\u06d7\u06d9\u06e8\u06d8\u06e7\u06db\u06dc\u06d8\u06da\u06e0\u06eb\u06df\u06dc\u06d8\u06d9\u06e1\u06da\u06ec\u06db\u06d8\u06e6\u06e7\u06d7";
                                continue loop;
                            default:
                                continue;
                        }
                    }
                }
                case -1953304306:
                    // Calls through the local copy taken earlier.
                    listener.onAdClosed();
                    state = "\u06e2\u06df\u06dc\u06eb\u06d7\u06d6\u06d8\u06d7\u06d9\u06e8\u06d8\u06e7\u06db\u06dc\u06d8\u06da\u06e0\u06eb\u06df\u06dc\u06d8\u06d9\u06e1\u06da\u06ec\u06db\u06d8\u06e6\u06e7\u06d7";
                    continue;
                case -1379448393:
                    state = "\u06e2\u06ec\u06da\u06db\u06df\u06d8\u06e5\u06e1\u06db\u06e4\u06d6\u06e7\u06d6\u06e6\u06d8\u06d7\u06e4\u06d7";
                    continue;
                case -790777538:
                    return;
                case 988176472:
                    // Snapshot read before the nested test.
                    listener = this.listener;
                    state = "\u06e7\u06d7\u06d8\u06e0\u06ec\u06e6\u06d8\u06d6\u06e1\u06e2\u06d7\u06ec\u06d9\u06e4\u06e6\u06e5\u06e4\u06e5\u06d6\u06e7\u06e8\u06d8\u06e2\u06d9\u06eb\u06ec\u06df\u06e8\u06d8";
                    continue;
                default:
                    continue;
            }
        }
    }

    /**
     * Forwards a click as onAdClicked, guarded by a null test on a local copy of the listener.
     */
    @Override
    public void onInterstitialAdClicked() {
        BMEAdListener listener = null;
        String state = "\u06d7\u06d7\u06e5\u06e2\u06db\u06d6\u06e1\u06e7\u06dc\u06e1\u06e0\u06db\u06e7\u06e6\u06d8\u06ec\u06da\u06e1\u06e2\u06e5\u06e8\u06d8";
        loop:
        while (true) {
            switch (state.hashCode() ^ 0x13c ^ 0xd9a49a2f) {
                case -1511472456:
                    state = "\u06db\u06e5\u06e7\u06d8\u06e6\u06e5\u06e4\u06eb\u06e4\u06eb\u06d6\u06eb\u06d8\u06d8\u06d6\u06e6\u06e6\u06d7\u06e0\u06d8\u06d8\u06e8\u06e5\u06dc\u06df\u06e4\u06db\u06e1\u06e6\u06e0";
                    continue;
                // Nested test; one exit routes to the forwarding case, the other to the state that
                // ends the method.
                case -1187528219: {
                    String innerState = "\u06e5\u06da\u06d6\u06d8\u06db\u06ec\u06d6\u06d8\u06e0\u06e1\u06d8\u06d7\u06e6\u06e7\u06e7\u06e5\u06eb";
                    while (true) {
                        switch (innerState.hashCode() ^ 0x81a3a76f) {
                            case -1926743006:
                                innerState = "\u06da\u06d6\u06df\u06d8\u06df\u06e7\u06e6\u06dc\u06e1\u06d8\u06e7\u06e5\u06da\u06e5\u06e8\u06e0";
                                continue;
                            case 466163716:
                                state = "\u06db\u06d7\u06e8\u06e2\u06d8\u06e5\u06e5\u06df\u06e5\u06e7\u06d7\u06e2\u06e8\u06e6\u06e7\u06d8\u06dc\u06db\u06da\u06d7\u06db\u06e5\u06db\u06e0\u06e0\u06d8\u06ec";
                                continue loop;
                            case 924310029:
                                innerState = listener != null
                                        ? "\u06d7\u06e2\u06e6\u06eb\u06e0\u06e0\u06d7\u06d6\u06e6\u06d8\u06d7\u06e0\u06df\u06e2\u06dc\u06e4\u06d8\u06d7\u06e6\u06e8\u06e5\u06d6\u06d8\u06db\u06e4\u06e5\u06d8"
                                        : "\u06d6\u06eb\u06db\u06e5\u06dc\u06e8\u06df\u06e0\u06e7\u06d8\u06db\u06d7\u06e5\u06d7\u06ec\u06e5\u06e8\u06ec\u06e4\u06df\u06e1\u06d8\u06e1\u06eb\u06e4";
                                continue;
                            case 1125801071:
                                state = "\u06d8\u06e2\u06e8\u06d8\u06eb\u06e6\u06dc\u06dc\u06ec\u06d9\u06e0\u06eb\u06df\u06e5\u06d6\u06e5\u06d8\u06d9\u06d9\u06e0\u06e6\u06df\u06dc\u06d8\u06db\u06d6\u06dc\u06d8";
                                continue loop;
                            default:
                                continue;
                        }
                    }
                }
                case 120914021:
                    return;
                case 1449421187:
                    // After forwarding, it moves to the same state that the null-listener path
                    // uses.
                    listener.onAdClicked();
                    state = "\u06d8\u06e2\u06e8\u06d8\u06eb\u06e6\u06dc\u06dc\u06ec\u06d9\u06e0\u06eb\u06df\u06e5\u06d6\u06e5\u06d8\u06d9\u06d9\u06e0\u06e6\u06df\u06dc\u06d8\u06db\u06d6\u06dc\u06d8";
                    continue;
                case 2092401681:
                    listener = this.listener;
                    state = "\u06e4\u06ec\u06d6\u06e6\u06e7\u06e6\u06d9\u06d8\u06d8\u06d8\u06d7\u06df\u06d8\u06e8\u06e4\u06e6\u06d8\u06e2\u06eb\u06e7";
                    continue;
                default:
                    continue;
            }
        }
    }

    /**
     * Relays a failed load as onAdLoadFailed with the SDK's code and message; the failed instance
     * stays in the field until the next load replaces it.
     */
    @Override
    public void onInterstitialAdLoadFail(AdError error) {
        BMEAdListener listener = null;
        String state = "\u06d7\u06ec\u06d8\u06d8\u06d6\u06e7\u06e4\u06e0\u06e1\u06dc\u06db\u06db\u06e2\u06d9\u06d7\u06e6\u06d8\u06da\u06e6\u06df\u06e1\u06d7\u06dc\u06d8";
        loop:
        while (true) {
            switch (state.hashCode() ^ 0x2a1 ^ 0x9b018b98) {
                case -638492623:
                    // Passes the error's fields through unchanged; a null error would throw here,
                    // since getCode is called on it directly.
                    listener.onAdLoadFailed(error.getCode(), error.getMessage());
                    state = "\u06e0\u06ec\u06e5\u06e6\u06dc\u06d6\u06e6\u06d6\u06e4\u06d7\u06d6\u06e8\u06e0\u06e5\u06dc\u06d8\u06d6\u06e6\u06d6\u06eb\u06da";
                    continue;
                case -304876151:
                    state = "\u06db\u06d9\u06df\u06e1\u06eb\u06d8\u06d8\u06d6\u06e1\u06e1\u06d8\u06e8\u06d6\u06e7\u06d8\u06d8\u06db\u06db\u06e5\u06dc\u06db\u06e5\u06e7\u06dc";
                    continue;
                // Nested null test; its labeled exits pick the report case or skip past it.
                case -99027375: {
                    String innerState = "\u06e5\u06eb\u06e1\u06d8\u06e5\u06e1\u06d9\u06db\u06dc\u06df\u06e1\u06e5\u06d8\u06e1\u06da\u06e1\u06d8\u06e1\u06d6\u06e5\u06d8\u06e5\u06eb\u06da\u06db\u06dc\u06e7\u06d8";
                    while (true) {
                        switch (innerState.hashCode() ^ 0xe44d58bb) {
                            case -1187372806:
                                state = "\u06e0\u06ec\u06e5\u06e6\u06dc\u06d6\u06e6\u06d6\u06e4\u06d7\u06d6\u06e8\u06e0\u06e5\u06dc\u06d8\u06d6\u06e6\u06d6\u06eb\u06da";
                                continue loop;
                            case -968609493:
                                state = "\u06e6\u06df\u06e5\u06df\u06df\u06e5\u06d8\u06d9\u06e6\u06e0\u06eb\u06ec\u06d6\u06d8\u06e2\u06e8\u06d6\u06ec\u06e5\u06da";
                                continue loop;
                            case 75518243:
                                innerState = listener != null
                                        ? "\u06d6\u06e4\u06e0\u06e7\u06e4\u06df\u06e1\u06e6\u06d9\u06da\u06dc\u06e8\u06d8\u06dc\u06d9\u06e0\u06df\u06e4\u06e6\u06d8\u06dc\u06e7\u06d7\u06ec\u06e1\u06d8\u06d8"
                                        : "\u06ec\u06d7\u06d6\u06e2\u06dc\u06e4\u06dc\u06df\u06e5\u06d8\u06e5\u06d6\u06e8\u06d8\u06e0\u06d9\u06e4\u06d8\u06d9\u06e2\u06e7\u06da\u06d6\u06d8";
                                continue;
                            case 1435047174:
                                innerState = "\u06e6\u06e4\u06e7\u06e7\u06e2\u06dc\u06d8\u06e8\u06d8\u06e7\u06e8\u06d7\u06e0\u06da\u06e8\u06dc\u06e6\u06da\u06eb\u06d9\u06e6\u06d7\u06d6\u06db\u06dc";
                                continue;
                            default:
                                continue;
                        }
                    }
                }
                case 14766817:
                    return;
                case 313232570:
                    // Snapshot of the field read before the test.
                    listener = this.listener;
                    state = "\u06e2\u06ec\u06e5\u06d8\u06eb\u06e8\u06d7\u06e4\u06db\u06e8\u06d8\u06dc\u06df\u06ec\u06d6\u06e6\u06e5\u06d8";
                    continue;
                case 1186771451:
                    state = "\u06df\u06e7\u06e8\u06d8\u06e8\u06e6\u06d8\u06d8\u06eb\u06da\u06eb\u06e4\u06d8\u06d9\u06e0\u06e7\u06d9\u06d6\u06e6\u06e5\u06d9\u06d9\u06d9\u06d7\u06e0\u06e5\u06d8\u06dc\u06e1\u06db";
                    continue;
                default:
                    continue;
            }
        }
    }

    /**
     * Replaces the listener for later events; a callback that has already copied the previous
     * listener into its local still uses that one. Passing null stops forwarding, because each
     * callback tests its copy for null.
     */
    public void setListener(BMEAdListener listener) {
        String state = "\u06e1\u06e1\u06da\u06e1\u06e2\u06e1\u06d8\u06df\u06d8\u06e8\u06d8\u06e5\u06da\u06e5\u06e1\u06d6\u06e1\u06d7\u06d9\u06e6";
        while (true) {
            switch (state.hashCode() ^ 0xbc ^ 0xe95dccbd) {
                case -66041279:
                    return;
                case 98666349:
                    state = "\u06e5\u06d6\u06dc\u06d8\u06e6\u06d6\u06d7\u06e5\u06e6\u06db\u06eb\u06d9\u06eb\u06e2\u06d6\u06e0\u06ec\u06db\u06ec\u06e1\u06e2\u06dc\u06d8\u06e1\u06df\u06e2";
                    continue;
                case 627784920:
                    // The only write to the field in this class apart from direct public access;
                    // no other state changes here.
                    this.listener = listener;
                    state = "\u06e1\u06da\u06dc\u06ec\u06d9\u06db\u06ec\u06d9\u06ec\u06d9\u06db\u06e1\u06dc\u06e7\u06d6";
                    continue;
                case 1567905644:
                    state = "\u06e0\u06e0\u06e4\u06e0\u06e5\u06d6\u06e4\u06d7\u06ec\u06e8\u06d9\u06df\u06da\u06d8\u06e0\u06eb\u06e0\u06e1\u06d8";
                    continue;
                default:
                    continue;
            }
        }
    }
}
