/* Stand-in for the bytedance ad SDK's dislike callback (see TTAdSdk). */
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {
    interface DislikeInteractionCallback {
        void onSelected(int position, String value);

        void onCancel();
    }
}
