/*
 * Picks a chart or list URL for a given string resource id, reading the shared static
 * NetworkChecker.networkType at call time to choose between the proxied and direct forms of the
 * same addresses. The Google chart URLs are fixed strings. The zhangmen list URLs end in a .r
 * value built from the current clock. Ids that match no case give an empty string.
 */
package unnamed;

import com.jaltenix.player.R;
import com.jaltenix.util.NetworkChecker;

/**
 * 根据不同的网络制造不同的url的类.
 * 
 */
public final class MusicUrlBuilder {

    /**
     * 根据不同的网络拼合不同的url.
     * @param urlType 传入标示地址类型的res
     * @return 拼合好的url地址串
     */
    public static String buildUrl(Integer urlType) {
        // Stays empty when the id matches no case, so callers get "" rather than null for an
        // unknown type.
        String url = "";
        long now = System.currentTimeMillis(); // 返回本地时间毫秒数,用作随机数.
        // Integer division of now by 10^10, e.g. now = 1234567890123 gives md = 123.
        long md = now / 10000000000L;
        // networkType is read once per call. Value 2 selects the proxied host prefix and any other
        // value the direct host; both branches handle the same seven ids with identical paths and
        // queries.
        if (NetworkChecker.networkType == 2) { // 经由 10.0.0.172 代理访问
            // Switching on the Integer unboxes it, so a null urlType throws NullPointerException
            // here.
            switch (urlType) {
                case R.string.gcns: // google国内新歌
                    url = "http://10.0.0.172:80/www.google.cn/music/chartlisting?output=xml&"
                            + "q=chinese%5Fnew%5Fsongs%5Fcn&cat=song";
                    break;
                case R.string.gcls: // 国内歌曲
                    url = "http://10.0.0.172:80/www.google.cn/music/chartlisting?"
                            + "q=chinese%5Fsongs%5Fcn&cat=song&output=xml";
                    break;
                case R.string.ghsea: // 欧美新歌
                    url = "http://10.0.0.172:80/www.google.cn/music/chartlisting?cat=song"
                            + "&output=xml&q=ea%5Fnew%5Fsongs%5Fcn";
                    break;
                case R.string.geas: // 欧美歌曲
                    url = "http://10.0.0.172:80/www.google.cn/music/chartlisting?cat=song&"
                            + "output=xml&q=ea%5Fsongs%5Fcn";
                    break;
                case R.string.bst:
                    // This is string concatenation, not addition: with now = 1234567890123 and md
                    // = 123 the .r value is "0.1234567890123123", which differs on every
                    // millisecond.
                    url = "http://10.0.0.172:80/box.zhangmen.baidu.com/x" + "?op=22&listid=402&.r=" + "0."
                            + now + md;
                    break;
                case R.string.bhst:
                    url = "http://10.0.0.172:80/box.zhangmen.baidu.com/x" + "?op=22&listid=3&.r=" + "0."
                            + now + md;
                    break;
                case R.string.sols:
                    url = "http://10.0.0.172:80/box.zhangmen.baidu.com/x" + "?op=3&list_cat=5&.r="
                            + "0." + now + md;
                    break;
                // An unknown id leaves url as "".
                default:
                    break;
            }
        } else { // 直接访问.
            // The same unboxing applies here, so a null urlType also fails in this branch.
            switch (urlType) {
                case R.string.gcns: // google国内新歌
                    url = "http://www.google.cn/music/chartlisting?output=xml&"
                            + "q=chinese%5Fnew%5Fsongs%5Fcn&cat=song";
                    break;
                case R.string.gcls: // 国内歌曲
                    url = "http://www.google.cn/music/chartlisting?"
                            + "q=chinese%5Fsongs%5Fcn&cat=song&output=xml";
                    break;
                case R.string.ghsea: // 欧美新歌
                    url = "http://www.google.cn/music/chartlisting?cat=song"
                            + "&output=xml&q=ea%5Fnew%5Fsongs%5Fcn";
                    break;
                case R.string.geas: // 欧美歌曲
                    url = "http://www.google.cn/music/chartlisting?cat=song&"
                            + "output=xml&q=ea%5Fsongs%5Fcn";
                    break;
                case R.string.bst:
                    url = "http://box.zhangmen.baidu.com/x" + "?op=22&listid=402&.r=" + "0."
                            + now + md;
                    break;
                case R.string.bhst:
                    url = "http://box.zhangmen.baidu.com/x" + "?op=22&listid=3&.r=" + "0."
                            + now + md;
                    break;
                case R.string.sols:
                    url = "http://box.zhangmen.baidu.com/x" + "?op=3&list_cat=5&.r=" + "0."
                            + now + md;
                    break;
                default:
                    break;
            }
        }
        // Returns whatever string the selected case assigned.
        return url;
    }
}
