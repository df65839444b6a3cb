/*
 * Drives the ChartBoost interstitial SDK from incoming messages. A KeyValueMessage configures the
 * shared ChartBoost instance with an app id and signature and starts caching an ad. An
 * EmptyRequest then shows a cached interstitial, or reports with a TokenPayload that none is
 * ready. Both branches make their SDK calls on the activity's UI thread, and the second reads the
 * chartBoost field that the first sets, so configuration must come first. Ad lifecycle callbacks
 * arrive through the inner listener, which reports each event to the sender as a TokenPayload.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.fenvalix.unityApp.communication.dto.EmptyRequest;
import com.fenvalix.unityApp.communication.dto.KeyValueMessage;
import com.fenvalix.unityApp.communication.dto.Message;
import com.fenvalix.unityApp.communication.dto.TokenPayload;
import com.chartboost.sdk.ChartBoost;
import com.chartboost.sdk.ChartBoostDelegate;

public final class ChartBoostHandler implements MessageHandler {
    private MessageSender sender;
    /**
     * Assigned only inside the UI-thread runnable of the KeyValueMessage branch and read by the
     * EmptyRequest branch.
     */
    ChartBoost chartBoost;
    Activity activity;

    public ChartBoostHandler(Activity activity, MessageSender sender) {
        this.sender = sender;
        this.activity = activity;
    }

    @Override
    public final void handle(final Message message) {
        if (message instanceof KeyValueMessage) {
            final KeyValueMessage keyValue = (KeyValueMessage) message;

            activity.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    chartBoost = ChartBoost.getSharedChartBoost(activity);
                    // The message's key becomes the app id and its value the app signature.
                    chartBoost.setAppId(keyValue.key);
                    chartBoost.setAppSignature(keyValue.value);
                    chartBoost.install();

                    // The value passed is 1000 * 10 = 10000.
                    chartBoost.setConnectionTimeout(1000 * 10);

                    // Starts loading an interstitial so a later EmptyRequest can find one cached.
                    chartBoost.cacheInterstitial();
                    chartBoost.setDelegate(new InterstitialListener());
                }
            });

        } else if (message instanceof EmptyRequest) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    if (chartBoost.hasCachedInterstitial()) {
                        chartBoost.showInterstitial();
                        // Starts caching again right after showing, so the next request has an ad
                        // loading.
                        chartBoost.cacheInterstitial();
                    } else {
                        chartBoost.cacheInterstitial();
                        // With nothing cached, a new load is started and the caller is told at
                        // once through a TokenPayload instead of waiting.
                        sender.send(new TokenPayload(StringDecoder.decode(-1689946377)));
                    }
                }
            });
        }
    }

    final class InterstitialListener extends ChartBoostDelegate {
        private InterstitialListener() {
        }

        @Override
        public final boolean shouldRequestInterstitial() {
            // Always lets the SDK request interstitials; shouldDisplayInterstitial below likewise
            // always allows showing them.
            return true;
        }

        @Override
        public final boolean shouldDisplayInterstitial(View interstitialView) {
            return true;
        }

        @Override
        public final void didCloseInterstitial(View interstitialView) {
            sender.send(new TokenPayload(StringDecoder.decode(235270264)));
        }

        @Override
        public final void didClickInterstitial(View interstitialView) {
            sender.send(new TokenPayload(StringDecoder.decode(-1648111419)));
        }

        @Override
        public final void didFailToLoadInterstitial() {
            sender.send(new TokenPayload(StringDecoder.decode(189789322)));
        }

        @Override
        public final void didDismissInterstitial(View interstitialView) {
            sender.send(new TokenPayload(StringDecoder.decode(176632202)));
        }

    }
}
