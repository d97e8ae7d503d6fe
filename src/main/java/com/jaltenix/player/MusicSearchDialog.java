/*
 * Builds a dialog around a web view that loads a Baidu wap search for the keyword and collects
 * song links from the pages it shows. The constructor wires the parts together:
 * DownloadWebViewClient and HtmlPageListener receive the page events, handler is a
 * VisibilityHandler bound to this object, and loading runs on a UrlLoadThread. The static parsers
 * turn page html either into one MP3 href (extractMp3Url) or into a map of TrackInfo entries keyed
 * by link (parseSongLinks). Several fields are package-private so those helper classes can reach
 * them, and show only displays what the constructor has already started loading.
 */
package com.jaltenix.player;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.jaltenix.ui.CustomWebView;
import com.jaltenix.ui.CustomeWebViewClient;
import com.jaltenix.util.LogUtil;
import com.jaltenix.util.UpdateManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Shows a search page for keyword in a web dialog and collects song links from the results.
 */
public final class MusicSearchDialog {
    boolean beginLoading = true;
    Context context;
    String currentMp3Url = "";
    Dialog dialog;
    private ImageView exitButton;
    Handler handler = new VisibilityHandler(this);
    private String keyword;
    /**
     * DownloadWebViewClient is a CustomeWebViewClient, so after every finished page it pushes the
     * page html through the bridge to the listener set below.
     */
    private CustomeWebViewClient webViewClient = new DownloadWebViewClient(this);
    Map songLinks;
    ProgressDialog progressDialog;
    private View contentView;
    private CustomWebView webView;
    private String searchUrl;

    public MusicSearchDialog(Context context, String keyword) {
        this.context = context;
        this.keyword = keyword;
        // Filled by parseSongLinks and read by DownloadWebViewClient, keyed by link.
        songLinks = new HashMap(3);
        // Inflated with no parent, so the dialog's setContentView decides the layout parameters.
        contentView = LayoutInflater.from(this.context).inflate(R.layout.download, null);
        exitButton = (ImageView) contentView.findViewById(R.id.download_exit);
        exitButton.setOnClickListener(new DismissClickListener(this));
        webView = (CustomWebView) contentView.findViewById(R.id.download_webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setSupportZoom(true);
        // 0 is SCROLLBARS_INSIDE_OVERLAY.
        webView.setScrollBarStyle(0);
        webView.setWebViewClient(webViewClient);
        webView.SetHtmlListener(new HtmlPageListener(this));
        // Created with its spinner style and message, but nothing in this class shows it.
        progressDialog = new ProgressDialog(this.context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("数据载入中，请稍候！");
        dialog = new Dialog(this.context, R.style.webdialog);
        dialog.setContentView(contentView);
        // UTF-8 is always supported, but if the exception were thrown, neither the update request
        // nor the page load would happen.
        try {
            if (LogUtil.enabled) {
                // The keyword is percent-encoded as UTF-8 so spaces and non-ASCII characters
                // survive in the query; for example "a b" becomes "a+b".
                searchUrl = "http://wap.baidu.com/s?vit=uni&from=&word=" + URLEncoder.encode(this.keyword, "utf-8");
            } else {
                searchUrl = "http://wap.baidu.com/s?vit=uni&from=&word=" + URLEncoder.encode(this.keyword, "utf-8");
            }
            // The update request is made before the search page starts loading.
            UpdateManager.getInstance(this.context).requestUpdate(this.keyword);
            // Loading begins during construction, before show is called, so the page may load
            // while the dialog is still hidden.
            loadUrl(webView, searchUrl);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    // Returns the href of the first link whose text ends with "MP3", or "" if there is none.
    static String extractMp3Url(String html) {
        String link = "";
        // .+? does not cross line breaks, so an anchor split over lines is not matched.
        Matcher anchorMatcher = Pattern.compile("<a.+?</a>").matcher(html);
        // Each find resumes after the previous match, so anchors are checked in document order.
        while (anchorMatcher.find()) {
            String anchor = anchorMatcher.group();
            // Only anchors whose text ends in MP3 count; the loop stops at the first one even if
            // it has no href, which then returns "".
            if (!anchor.contains("MP3</a>")) {
                continue;
            }
            // The lazy match stops at the first closing quote: href="/a" class="b" yields /a.
            Matcher hrefMatcher = Pattern.compile("href=\".+?\"").matcher(anchor);
            if (hrefMatcher.find()) {
                // Removing "amp;" turns "&amp;" into "&": a?x=1&amp;y=2 becomes a?x=1&y=2.
                link = hrefMatcher.group().replace("href=", "").replace("\"", "").replace("amp;", "");
            }
            break;
        }
        return link;
    }

    // Fills the map with the song entries of a search result page, keyed by their link.
    static void parseSongLinks(MusicSearchDialog helper, Map links, String html) {
        // Cleared first so links from an earlier page never remain; with no container section the
        // map stays empty.
        links.clear();
        // [\s\S]* takes everything from the section start to the end of the page.
        Matcher containerMatcher = Pattern.compile("<section id=\"container\">[\\s\\S]*").matcher(html);
        if (containerMatcher.find()) {
            // Lazy matching ends each item at the first </li> after its start.
            Matcher itemMatcher = Pattern.compile("<li[\\s\\S]*?>[\\s\\S]*?</li>").matcher(containerMatcher.group());
            while (itemMatcher.find()) {
                String item = itemMatcher.group();
                String locationUrl = "";
                // The first anchor in an item provides the key; items without an href are skipped.
                Matcher anchorMatcher = Pattern.compile("<a href=\"[\\s\\S]+?\">[\\s\\S]+?</a>").matcher(item);
                if (anchorMatcher.find()) {
                    Matcher hrefMatcher = Pattern.compile("href=\"[\\s\\S]+?\"").matcher(anchorMatcher.group());
                    if (hrefMatcher.find()) {
                        // The same href cleanup as in extractMp3Url, including turning &amp; into
                        // &.
                        locationUrl = hrefMatcher.group().replace("href=", "").replace("\"", "").replace("amp;", "");
                    }
                }
                if (locationUrl.length() != 0) {
                    String songName = "";
                    // The same pattern again, so this finds that first anchor too.
                    Matcher songAnchorMatcher = Pattern.compile("<a href=\"[\\s\\S]+?\">[\\s\\S]+?</a>").matcher(item);
                    if (songAnchorMatcher.find()) {
                        LogUtil.debug("tag", "a------" + songAnchorMatcher.group());
                        Matcher songNameMatcher = Pattern.compile("<span class=\"song_name\">([\\s\\S]+?)</span>")
                                .matcher(songAnchorMatcher.group());
                        if (songNameMatcher.find()) {
                            // group() is the whole span with its tags; stripping tags and &nbsp;
                            // leaves the text, so <span class="song_name">A&nbsp;B</span> becomes
                            // AB.
                            songName = songNameMatcher.group().replaceAll("<[^>]*>", "").replace("&nbsp;", "");
                            LogUtil.debug("tag", "songname----" + songName);
                        }
                    }
                    String singerName = "";
                    // The singer is read from that same first anchor.
                    Matcher singerAnchorMatcher = Pattern.compile("<a href=\"[\\s\\S]+?\">[\\s\\S]+?</a>").matcher(item);
                    if (singerAnchorMatcher.find()) {
                        Matcher singerNameMatcher = Pattern.compile("<span class=\"song_special\">[\\s\\S]+?</span>")
                                .matcher(singerAnchorMatcher.group());
                        if (singerNameMatcher.find()) {
                            singerName = singerNameMatcher.group().replaceAll("<[^>]*>", "").replace("&nbsp;", "");
                        }
                    }
                    // Both names are required; tags and &nbsp; are stripped and the names trimmed,
                    // and a repeated link replaces the earlier entry.
                    if (songName.length() > 0 && singerName.length() > 0) {
                        LogUtil.debug("webview", "getPageLinks=>locationUrl=" + locationUrl);
                        LogUtil.debug("webview", "getPageLinks=>songname=" + songName);
                        LogUtil.debug("webview", "getPageLinks=>singername=" + singerName);
                        // Each TrackInfo also gets this dialog, besides the link and the two
                        // trimmed names.
                        links.put(locationUrl, new TrackInfo(helper, locationUrl, songName.trim(), singerName.trim()));
                    }
                }
            }
        }
    }

    /**
     * Only makes the dialog visible; the search page was requested in the constructor.
     */
    public final void show() {
        dialog.show();
    }

    /**
     * Returns without waiting for the load, and this method gives no signal when it ends.
     */
    public final void loadUrl(WebView view, String url) {
        // Each call starts a new UrlLoadThread.
        new UrlLoadThread(this, view, url).start();
    }
}
