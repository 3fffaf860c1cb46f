/*
 * Produces ad query signals through the Google Mobile Ads QueryInfo API for a given placement. The
 * result arrives later through a PlacementQueryInfoCallback, which wraps a QueryInfoHandler built
 * from the metadata, the shared storage and the listener. Requests without a placement do not call
 * the API; they are answered at once through signalError.
 */
package app.ads.scar;

import android.content.Context;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.QueryInfo;

import adformat.AdUnitFormat;

import signals.QueryInfoHandler;
import signals.SignalCollector;
import signals.SignalListener;
import signals.SignalStorage;

/**
 * Collects the ad-query signal for a placement and keeps it in the signal storage.
 */
public class AdMobSignalProvider extends SignalCollector {

    /**
     * This storage is handed to every QueryInfoHandler this collector creates. It is assigned only
     * in the constructor.
     */
    private SignalStorage<QueryInfo> queryInfoStorage;

    public AdMobSignalProvider(SignalStorage<QueryInfo> storage) {
        queryInfoStorage = storage;
    }

    @Override
    public void collectSignal(Context context, String placementId, AdUnitFormat backendAdFormat, com.unity3d.scar.adapter.common.a_2 scarAdMetadata, SignalListener scarSignalListener) {
        AdRequest adRequest = new AdRequest.Builder().build();
        PlacementQueryInfoCallback queryInfoCallback = new PlacementQueryInfoCallback(placementId, new QueryInfoHandler<>(scarAdMetadata, queryInfoStorage, scarSignalListener));
        // The generate call returns immediately, so this method returns before any signal exists;
        // the outcome reaches queryInfoCallback asynchronously.
        QueryInfo.generate(context, toAdFormat(backendAdFormat), adRequest, queryInfoCallback);
    }

    @Override
    public void collectSignalWithoutPlacement(Context context, AdUnitFormat backendAdFormat, com.unity3d.scar.adapter.common.a_2 scarAdMetadata, SignalListener scarSignalListener) {
        signalError("GMA v2000 - SCAR signal retrieval without a placementId not relevant", scarAdMetadata, scarSignalListener);
    }

    /**
     * Any format other than banner, interstitial or rewarded falls back to BANNER instead of
     * failing.
     */
    public AdFormat toAdFormat(AdUnitFormat backendAdFormat) {
        switch (backendAdFormat) {
            case BANNER:
                return AdFormat.BANNER;
            case INTERSTITIAL:
                return AdFormat.INTERSTITIAL;
            case REWARDED:
                return AdFormat.REWARDED;
            default:
                return AdFormat.BANNER;
        }
    }
}
