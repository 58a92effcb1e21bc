// Stand-in for an ad SDK's VAST ad model: a is the wrapper's redirect URL, b the type, c the
// click-through URL, d the tracking events and e the media files.
package tv.superawesome.lib.samodelspace.vastad;

import java.util.ArrayList;
import java.util.List;

public class SAVASTAd {
    public enum Type {
        Invalid, InLine, Wrapper
    }

    public String a;
    public Type b = Type.Invalid;
    public String c;
    public List<SAVASTEvent> d = new ArrayList<>();
    public List<SAVASTMedia> e = new ArrayList<>();
}
