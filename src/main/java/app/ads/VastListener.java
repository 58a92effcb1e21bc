/*
 * A callback that receives the SAVASTAd that a VAST load finishes with, through onComplete.
 */
package app.ads;

import tv.superawesome.lib.samodelspace.vastad.SAVASTAd;

public interface VastListener {
    void onComplete(SAVASTAd ad);
}
