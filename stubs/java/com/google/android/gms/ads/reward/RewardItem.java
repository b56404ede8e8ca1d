/* Stand-in for the AdMob SDK's RewardItem: the reward a user earned by watching a video. */
package com.google.android.gms.ads.reward;

public interface RewardItem {

    String getType();

    int getAmount();
}
