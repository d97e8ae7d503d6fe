/*
 * Builds the storage locations and server endpoints the app shares as static values. Each storage
 * path joins the external storage root, read once when the class is first initialized, with a
 * fixed folder under "yoyomusic". Directory values end with a slash, and the two file values name
 * XML files inside the cache folder. Host and page strings are plain mutable statics meant to be
 * joined as host then path, so any code can repoint them at run time. A large table of encoded
 * strings closes the class and is only declared here.
 */
package unnamed;

import android.os.Environment;

/**
 * The class is final and every member is static, so values are read straight from the class. The
 * storage fields call a method, so they are not compile-time constants. Java computes them once,
 * when AppConstants is first initialized, instead of inlining them into callers. If the external
 * storage root changes after that point, these strings keep the old root until the process
 * restarts.
 */
public final class AppConstants {
  
  /**
   * Root folder for all app data; every other storage path in this class sits under it. For
   * example, with an external storage root of "/storage/emulated/0", this becomes
   * "/storage/emulated/0/yoyomusic/". The StringBuilder chain gives the same result as joining the
   * strings with +.
   */
  public static final String musicDir = new StringBuilder()
      .append(Environment.getExternalStorageDirectory().getAbsolutePath())
      .append("/yoyomusic/").toString();
  /**
   * Ends with a slash, so callers append a bare file name: with root "/storage/emulated/0", adding
   * "a.mp3" gives "/storage/emulated/0/yoyomusic/download/a.mp3". Building this string does not
   * create the folder on disk.
   */
  public static final String downloadDir = new StringBuilder()
      .append(Environment.getExternalStorageDirectory().getAbsolutePath())
      .append("/yoyomusic/download/").toString();
  /**
   * Lyric folder beside the download folder under the app root, with the same trailing slash so a
   * file name can be appended directly.
   */
  public static final String lyricDir = new StringBuilder()
      .append(Environment.getExternalStorageDirectory().getAbsolutePath())
      .append("/yoyomusic/lyric/").toString();
  /**
   * Picture folder under the app root; as with the other directory values, it ends with a slash.
   */
  public static final String picDir = new StringBuilder()
      .append(Environment.getExternalStorageDirectory().getAbsolutePath())
      .append("/yoyomusic/pic/").toString();
  /**
   * Cache folder. The category file, the online songs file and the icons folder below all repeat
   * this prefix as literal text rather than reading this field. Renaming this folder means editing
   * those three values as well.
   */
  public static final String cacheDir = new StringBuilder()
      .append(Environment.getExternalStorageDirectory().getAbsolutePath())
      .append("/yoyomusic/cache/").toString();
  /**
   * A full file path, not a directory, so it has no trailing slash. With root
   * "/storage/emulated/0" it is "/storage/emulated/0/yoyomusic/cache/category.xml", the same as
   * cacheDir plus "category.xml".
   */
  public static final String categoryFilePath = new StringBuilder()
      .append(Environment.getExternalStorageDirectory().getAbsolutePath())
      .append("/yoyomusic/cache/category.xml").toString();
  /**
   * Second XML file in the cache folder, built the same way as the category path. It equals
   * cacheDir followed by "onlinesongs.xml".
   */
  public static final String onlineSongsFilePath = new StringBuilder()
      .append(Environment.getExternalStorageDirectory().getAbsolutePath())
      .append("/yoyomusic/cache/onlinesongs.xml").toString();
  
  /**
   * A folder nested inside the cache folder, so it is one level deeper than the other directories.
   * It ends with a slash like them.
   */
  public static final String iconsDir = new StringBuilder()
  .append(Environment.getExternalStorageDirectory().getAbsolutePath())
  .append("/yoyomusic/cache/icons/").toString();
  
  /**
   * Ringtone folder directly under the app root, ending with a slash so file names can be appended
   * directly.
   */
  public static final String ringtoneDir = new StringBuilder()
  .append(Environment.getExternalStorageDirectory().getAbsolutePath())
  .append("/yoyomusic/ringtone/").toString();
  
  /**
   * The last folder segment is written in non-ASCII characters. The source must be compiled with a
   * matching character encoding such as UTF-8, or the folder name on disk will differ from the one
   * intended.
   */
  public static final String syncLibraryDir = new StringBuilder()
  .append(Environment.getExternalStorageDirectory().getAbsolutePath())
  .append("/yoyomusic/同步歌曲库/").toString();
  
  /**
   * Main server host, given without a scheme or trailing slash. The path fields below all begin
   * with "/", so host plus path forms the request target: this host plus categoryPath gives
   * "music.server.example/category.aspx". The field is not final, so any code can reassign it, and
   * every later reader sees the new value.
   */
  public static String serverHost = "music.server.example";
  /**
   * A second host kept separately from serverHost, stored in the same form with no scheme and no
   * trailing slash.
   */
  public static String ydServerHost = "music2.server.example";
  /**
   * Page path that starts with a slash, to be placed directly after a host. It is static but not
   * final, so it can also be changed at run time.
   */
  public static String categoryPath = "/category.aspx";
  /**
   * Holds the same text as serverHost, yet it is a separate field. Reassigning serverHost at run
   * time leaves this value unchanged, and the reverse is also true.
   */
  public static String fallbackServerHost = "music.server.example";
  /**
   * Update page path. Like the other paths, it begins with "/" and carries no host or query
   * string.
   */
  public static String updatePath = "/update.aspx";
  
  /**
   * Page path for the keep-alive request. The spelling "keeplive" must match the server exactly,
   * since the path is sent as written.
   */
  public static String keepAlivePath = "/keeplive.aspx";
  /**
   * Network page path, in the same leading-slash form as the other paths.
   */
  public static String networkPath = "/network.aspx";
  /**
   * Path of the user registration page, joined after a host in the same way as the other page
   * paths.
   */
  public static String registerUserPath = "/registeruser.aspx";
  /**
   * Vote page path. Unlike the other paths, it uses mixed case ("postVote"), and the text is used
   * exactly as written.
   */
  public static String postVotePath = "/postVote.aspx";
  
  /**
   * Each entry uses the Base64 alphabet with "=" padding. Most entries are 24 characters, some are
   * 12 and a few are 32, which decode to 16, 8 and 24 bytes. The array is public and not final, so
   * both the reference and its elements can be replaced at run time. Order matters to any code
   * that reads an entry by index, so inserting an entry would shift every entry after it.
   */
  public static String[] encodedStrings = {
    "GzG7jUGB7VZ6Dw2bUmIqPw==", "F4F7EnOirHERuKdb2ra+1w==", "MJhdplEvoc1W2TWZ+FoeBQ==", "K4TejPPXCoF610vpSgrbYg==", "QDME7Iiveq9izVSSERwwjA==",
    
        "r6bKX263OvB7XpZq3WoP9A==", "ERo4zy1wOCv9FalBOyqZAg==", "RScS7/p1sP4KCM1hhyTUng==", "UuI3hW1lEeLIeR1h1HFfkg==", "L5IZrWIicC2nUgsa0Y9HuQ==",
        "/c7BFXmcjgk4ljkZ0WE9nw==", "5DcQAsTtZB22Sn9LktcuZQ==", "4XRh4hXUoIFZ/e+lxkzQFg==", "CSbr4GE3Gfm1Y1d6Dyz4Wg==", "qAaJg2VxHAmJhv5YGKBprg==",
        "n1AWwtME6BH+eyBawAuR4Q==", "Wv5e/v0VfJpH/8YkYSsB0g==", "7dnQ7k4z8o0E2fALnWdq4Q==", "1MST8bRnj59Zr2cOyYmHcw==", "PITmKNNt322YOavWaEG1vA==",
        "TzjowtblXIxjdVJhvd+OJA==", "IC0R1yOP1t+MKNK492hltQ==", "i53QDLLulLF4Uw+c87fTKA==", "GZH5WXa5ZeJy4nP7E/Uldw==", "/vJm6QPt7ZnFjpvrBoBfYQ==",
        "tGCXCq5IXmWyFiMQoQ19sw==", "o/Lw/6VSo6SRsIk+rD+sNg==", "xn4pRakGIhY=", "YEXwfuousfQ5OoSHJUOezQ==", "oZPJohZ/6Mg=",
        "PG5lQ53Ze4s75VfPs9dwyg==", "WhriFa8/YTDtAKqwPVSU7w==", "zGDjqRSJMYY=", "QHpPSBjT6H/NA+u+KjhPbw==", "oryAmGzQibYlVtadLKU3oQ==",
        "3UFY65xt67uGpXgM3CTqHQ==", "+9stWuVLJNFW3ag7W3Ayew==", "cZk044YGmx7vI/0B1fhZNg==", "D+eqA9gpj8p7zlmnu5NRfg==", "ZXKgcY5bYToAxPDzJyeWtw==",
        "pAbL/E1+32dECiLwNt6Vsg==", "t7uSf6sy8tjDY907J6vNvw==", "u5rNY2qEeW0dSwZ5Rayuig==", "LNczRAeUne8Mc0y1BJcWsA==", "OYrSzXePy9yne7yJlMinNQ==",
        "o/ymqf8yUIBt7TPyDdBTDw==", "K083DKaiS5qzzlPbW1X6KA==", "dwp3Iqan4Eq0ATbCeKLYSA==", "3aSiDplgy5cab/9qK5+oRA==", "aYwoIT3qABBrKvnRIIembw==",
        "n0moRt49tRQQv3nmAm7F3A==", "hS8m54YgWUH5D3qfg9BqYg==", "88s0n+4TFzwOWU2J3zKsJQ==", "MPKtWaiiqJYMEjUAL6nNgQ==", "F4bEbRWheV4=",
        "MBq6S0l2wjnYopkyBZly2g==", "BkWMGBH4h0g=", "yy/7P7XTDBo=", "jhzrFTJq1c9CeZaKvacOUg==", "za6NBqAvbs8tzT9D2GaFig==",
        "MOsQGrVwqftOMFurCqIGig==", "WjKzcb9m462+upk8ewCSMg==", "7SuWo8Exgmk60E9T5vq8HA==", "n8BE7xcLECLzbzDWkv+Xgw==", "rA7Hbp+vR15inUvgv2Hs4A==",
        "GbRJH3wjU0fsJjBuM1gRSQ==", "W7ZBj1/oMfwaAEUPVWPpLw==", "8QhwZ8mJS0AyZHkiksRFGQ==", "culr8/QpjgStf4tNLdm9Iw==", "16Q+CUdg62wz+3hMgLtfzg==",
        "BV0F/rloPthdGlNvT2n0nA==", "W0mhubtjAWw=", "zD0wNT43CdXSJlgkdjQlnw==", "2vYLH3CabMWWCU7tKU6otw==", "lg397tXvGAeqpPagBXAfFw==",
        "bEKAQyrRFJMb3CPocTdHeQ==", "WbpWDOWiu97gH3xu0qFR2g==", "FoBni36nG6dEgvYK9y3wag==", "eVSYEkkOaCwPKIjWm9qh3A==", "3UeAwF+thmPVANU43oaqjQ==",
        "c55esOCoPsDSa3OFJsUmYg==", "9zmX1ljEdM/a0aThFscKRg==", "Mq0InELeQeCmAgpPaVwmtg==", "F1MKD/00f1g=", "QT4gMN9XIMFFi4BagmM/JA==",
        "xYNm+4AjdD/x4lb3H+1O6A==", "9uKUHXIfuz7bRWaJiVPmcQ==", "n9oOkD966XBLaNXtnbcscw==", "0778o5qNLmLvQ+O+mWUtRA==", "smoLUVlINa51MxuKfxtCGg==",
        "xjNp9hFQ+4CTiQbkOXbMhQ==", "U6GmUOnDg/EpypaIybDhwA==", "KB9SzdBi3ic=", "5daRAfmhTLa3MQLCxCDPhw==", "Jv3I/rctF/jLJqHev3Q1IA==",
        "DKeH5kPV2XtBycE8GL3/XQ==", "gmhuyPg6QElm3ChCs0x8wA==", "hbuI3z+6sw/E235g52iIZg==", "ZTMTceDu7w/Kl+7CCslcuA==", "UidNE3yYUU2I12k8QrHDlQ==",
        "t0RdLubONdrB2PxW9x3DXA==", "6RzaGO18Vcp+D0dHvJa7Bg==", "/QH7q7SP6hEsazCE/zto9w==", "6jzNAYHdntLxCy9K1BrmrQ==", "ZlIZRcHFARFjp37D+yZ+sQ==",
        "Lm2mrhHAxHg=", "cXEfLsVacHQXMD++2Zdcuw==", "NP5zMuRfMr+5idmQGwKqug==", "mL3WsQULlSU=", "0q1PWpAxb20=",
        "pJwRGizbujjRaSczs4P/Gg==", "KLZc1jCkN8ZJAMJ8Y6ildg==", "U8Kz8kDjEeZLowQ6UDblNQ==", "0rhS35lT4aVudHF0BtCzNA==", "2hULdTEKUVpB2RjmkP5OUg==",
        "x3JQazHSWUnBeb/AFVfczQ==", "TWIv6GKrm4ZH2JNuoHtsRg==", "j0ZiLci0YzjWLePY4xUStQ==", "Ny5Owbnpt9fEIu7sUdEWHg==", "rzvOQYVIsv8=",
        "Kd7AA0PbC14=", "pgNtgqWf6VNjjTKoXN0uCQ==", "4Pepfqj0uuxRLDafcrfmrA==", "OjZMxaqrCwaRfzV7tFG7cw==", "vTD3kmszjuXycwgo1KNXEA==",
        "YQFvmS+Va45zEDaFPMqjuQ==", "naCjbTE2OlD3+raEoQ2tIA==", "9oH7EC0pat66e7a9ktrwpw==", "sYqiqjqVcJc1Taa2MOZg2w==", "f7JRq0o2bv17bp7D5DGwGg==",
        "fiXzmJm2AZ22IFHSHHUQpg==", "rLcoqkjuf5vmiAcuXfOhrw==", "BLmnsbMT7t95uD62EM+A7g==", "+JsRDxxWJ5asldF4QBfMyg==", "W0JsCJ3tDGugMDptJByQwg==",
        "2RDjI+3ITMA=", "WqWOCfrOm0kjgyeQzbMK8g==", "4BoEtSBqzarz6iqwSGgLdw==", "W1BAOPLmkl1mlsF08JsHyQ==", "tACuMGeLk/I6buKmgCHPyg==",
        "xh0I3h3CbWw=", "YLFvYIcW6ryVf08KocQRfg==", "xEqu1HsUV/hjMI1SntkfxA==", "XJCXVV9Ho+dOepC3BjjfEg==", "GYvzgsYQiWHo9lBswOX+pQ==",
        "T0se5u9KoKwqC9YTNJUgPg==", "WH5V7sFPJM7ds2iD4I2zeg==", "5h6hzWWAURb82asfth378w==", "DkmoR3qrR1c=", "FZFrv5rsAO5aOWrA2ws67A==",
        "ySWYAnfN0pV6gUXyT6YQJg==", "LbpJEBqmu8mlthWJBaEpSQ==", "4w6zvmjiDooxCsrIlFVaiw==", "sJHRhT33Oxl5YCvAYLGQ3w==", "9sSppiuDpS43uXtdCjpRDg==",
        "yIu2FDAp3P+QQGvXxlNb/w==", "5Y5q1a4Ne7l0kO2hh4jIkg==", "T3EuPL4jeejdqmAfnPB1Yw==", "riR27b17UVJIWiohZzQLgg==", "BmpJkLrh/DR5ETW77BEePw==",
        "hBAEvDxOiewys8pOQt6C4w==", "Wbn423DfRKkv4atJvpdZkg==", "6k73U6e/dNszm1YRDkepgw==", "Sw9W6YCiPYkZiROvTZDrlg==", "2J2SeUohQyIO7HxoM1ZDIw==",
        "u2xhrqJNOWTDKlTSj3SNWA==", "aGu2JxFVmpTaezItyP+Wpw==", "mRmVMJRvqhhuxu6eFzxfDg==", "aqpzLOvB80dwTm7mScK56A==", "G+ZxA0hUhxFFaDHVB/CT07wtyfGyz4a/",
        "QykYEpjHzVjv8lUk4DrjuA==", "3+JM5Ionk32le9YAHkbS/A==", "NKbTWKscisk4yT6aoq4tMg==", "w+Sea8YQaUo1SbDBl2k6ig==", "JE939pqcaGIbdQnSojv7yQ==",
        "poLSA15h/aUZ2aJYCnTY5w==", "KuG60AfNWcGO34xS9/fVIw==", "I//zG9FMRn5ORBQVq1s7bg==", "Tlx0UvFfjX3dGLNmw8JX3g==", "B6+kTynk5ISoKvBpgt0kvQ==",
        "a9XHxYvn1bx0v38JxjfQ0g==", "grQL2hnbkHdwIw9rnxgEZg==", "t/AAHJBTs5ZJ0zPf32ja+A==", "Bd9iXMp+2uSDbJA5fD+dXqk/eH8/977M", "zYG9aL7ygGlSdorXSsy/0A==",
        "h5HdXjI3bOO6fV2FwHLAIA==", "K4qfJ+8ee8kuV60aeaXfhA==", "hHQU+j5lBzF8KAQdJsF0eA==", "R2zsgPnFK9OCU1ktTkQwrg==", "4G2AhjHfeED64e8Th2ly+A==",
        "23S+rkX6eScBXbyN7bunmQ==", "sxpMM9jrx/nc3pxwWrZ1Ew==", "iZWL38xDR+4n+xWMS87e7w==", "N7O/jd8LaWpG+5uEmMsstw==", "7imtZryCLc1z4gE+HEWrgA==",
        "dpf6tZsrXejmYNif4HE7aA==", "cBorzSEMf+PG2tSKmwimhA==", "BwlG3L0fNiSji7pGP41zQQ==", "tsJzvILML0rmcaqY+wgNvA==", "I3P03m4L9IHiMwXFLT0VMQ==",
        "bu71Y60MSO8VPwW7uDmzSg==", "zI8HesulOneEwpBVzDT7Ww==", "ObXs0R/rYeB/j1n7Z7h8vQ==", "9oTwuyS7mQjhOGEixR+JrA==", "vQILiqlZENoeo2f9vEGGEg==",
        "RJSLkAmUcLrZHftOGS1LOQ==", "50KgEhe4UFM+dJr/OKtzMQ==", "P7z3W2mtldQzt4oLR1uhTQ==", "jEGENW8rJVofmR0W7igVdA==", "mc/CqWo+ec4=",
        "oPVWRN/45Iv2gJ3sPncC3w==", "ndMr9c0cxtbrgwDvWuCuRw==", "Ym3KbtpdOdI3KGdy+ij5mw==", "QSLKHCF6kfifPnhcDFWVIw==", "QeFPf3REzhzFTqvS3muFFw==",
        "Se8BbICX3YufiXVAEpt51A==", "THnBFmZi1TOsolsCc4JCfA==", "doGyYpoRNdSWVSJw+1S8Sw==", "snUJvP6pWswqyg/unCV4LA==", "qbTg/m/RfWg5qmvDkjA+KQ==",
        "FD/ryT7vws+TO4sZsJPMfg==", "cD1T27q1/vOeSKIZEK54yw==", "bVBbjYB5nDE=", "natZAfHGLhnpn4KQwtBbIA==", "X5K36SVnuoEVgByOrjX7Cg==",
        "5cqTbPVYmAI=", "B0nvWSQ/3iq0Zp56Nd3Ing==", "SALYAiAh98LiCDWhW+7adA==", "YLBGPBxKvLFlwIZTQFGuNA==", "5soc2L4XF9zGwzHtklIteA==",
        "sgToQFiJdFZT8Nua57XYGw==", "tm8/TvSFd3XmEKwLsPHlhQ==", "lHWFKPhr6r7WARhL9htvNA==", "QpvtVX4rPcHHB5dMBSJAhw==", "idBYhhD26NTd3G+CzbSKIA==",
        "Krk9G2D6zJ3tf4LmliJXCg==", "v8SmaBwQplouDrxUC6wNSQ==", "3Bsg0u0iHa+gzxFTzWdqaQ==", "Fk/WT47hsHZEeE45KAnscA==", "RpYQmg7Od8tTEHP5J6ffnw==",
        "rYq3q2t/1zfQWUcbY9z1hw==", "ZIECHJrkM48=", "6XO+LfF0n9KoxD78yCX/kA==", "pqvqgl82wLwiwKbLsnqElg==", "X2quNlkAG8zyRjHGBbx3rQ==",
        "BY0TSGfG2+LMLhy3s9L+ow==", "Sq4JPvkaAuJCN2yJu1OOpQ==", "3DlqbvYMhse5flE9hLJ/hw==", "wWnLr7FKay4/b2gwPTN0XQ==", "9ESO6i838tbMM3gC2+ghFw==",
        "BOAzFGMU5GPnKrDa7nzYaw==", "u3yuPK02EqLRaIRMD+KYIQ==", "iMsQkjIVq6gmDA8hqJYtHg==", "dcCoqQfmj9UAHJABHmWHIw==", "fM/Hj0qSWXWzjMcnxhfB7A==",
        "uCfAlU4d9Sw/w/3WULQX+g==", "nmUWYs3E86WxUPBY4WUKJA==", "MbYDwo+yxaichC+G4HdBkA==", "pKijxJlpROt5NS4ufLWgJg==", "z6q41tyd5bk=",
        "7/Bi2s2f0MpTZ7btyqJoPA==", "APXUjuYNMwxkeoZ6p82wWA==", "UDsCki/M/nlk/AYLDbCK9g==", "LbpJEBqmu8kO52ifpRqMQg==", "jHPji1bSXjffA7VeEjpYtQ==",
        "F4PpbgV2gFs=", "sh1RnJywj43aNGtpelh/YQ==", "IaOMvUphaJFa1o6p0k+9GA==", "WcRD5+7xhoTsSRFIq+Jsuw==", "Ojf2bQLNUiC6IEQRhHO0Xg==",
        "sTZVjnBjdRQYjya5AdLSMQ==", "iUP5pIa8a7159FiaNmUwKQ==", "mAzlCR7Jd6xzHceoY65P+g==", "dx8xObJVJLKgNDwB7aDVmw==", "ODJmybufdGCIimrghQ/EfQ==",
        "AYt0ByaVa5sp1yZD0SG2qw==", "3AS5VXjj8sbrjT7XYazTHg==", "UrqKSKcBf18V0x8PLtaFmA==", "qeMpfQ63D5r2yFpBKBJExA==", "oOgpIqV6U0hjbbAWRbeOwQ==",
        "gPqByCXvdoBiEFQpLuak/Q==", "2kF15hGOBVV9jR1Pe+iqIQ==", "sl+cPjgKNIUStFyt8c1W/w==", "D++D0FiWXW7RWzs58JOi0g==", "RUCGIKDFaCmjWP+i5JSe9Q==",
        "mWfjgWW9g2Ttt8PgdZUEGA==", "cnHiYBmSKW5efbAmUwgfEg==", "SrCA26sczGa+ttjSEbOWLQ==", "cgJjsfH1GUU=", "VasV1Z1mb3xFLVsVPBUSvw==",
        "5ZPF3nTuILaLdHm0ykeKgw==", "MU1xcvMPZ87BhoCXMzoJTw==", "j4w0DQ5HcDCAB+fR+pgi8g==", "6l5oHgK/UzPPpXIBcTeOeg==", "N5HHUx3L9lzYeembe5FZ4g==",
        "IIvedf4RLWZaQipEKvpGcg==", "GAfSGwkY5MaJ8l6usjFETg==", "px0uEE9hro2dhwpk8RiSHA==", "iqdh7bH9/YBe/BGwo6ra8g==", "xS/nxdAoYvLye2VyvOAptA==",
        "bXryVSgnJf38qZvUJhzqqA==", "RpLbcARHsozGHpiT34LAkw==", "XB2lJaxscxA=", "G1tKxL0jp8MBWw2CKDN9IA==", "N3tK9rk1zv69Oi1e7DTmjQ==",
        "dv3yo3nNsSsy+VwtV61w1Q==", "K3cfb6PBUI8LFBo5qJ3B1w==", "/u1a02Cex4OixWzxWuj22Q==", "3L/ztKtnEBALtMFkqIEcnw==", "USs6DaDRNz2s+Dth878DvA==",
        "G0RPol+RGFg7Uik/9cde9w==", "ZypYuaNeoaI9n+Q4+hQTgA==", "eIGSYbn3xxgoGpvbJUMr8g==", "62k8eb23bSPad00FWxyb+A==", "i7aEH79V+Ng=",
        "T39fITEZHWR4ZHhI8YXllQ==", "r4BPkOcwbvfSEVMDmWGBLA==", "B8PITPhwSlo=", "wvkr9eau2vE=", "e9fTk/swMVXOI8Rsxr4tgQ==",
        "uyhe/NQkL0IFyLN18CkVgw==", "RSHVYmH8Ui21hXAiG4QALQ==", "AgM2jjuIwFEk7n15eajiig==", "rq4aTNe6kKRADvE94ekX5A==", "alHp6w5xAzfmJjTvjjnAWA==",
        "vjwHef3mlBfeiJWjt191+Q==", "4wP7DbsHIYfyLpY5/ZFsNQ==", "jZThIicsojbMl04VhE5qtw==", "shPidr50nWLyWXhCrNDduQ==", "FoNJq+d0+lkKIgLxjnqVeQ==",
        "gbgatsZ48n6witpMNiJbQQ==", "b6EiNLwawgcZkQmoHsLdXg==", "i2c1redaqSgfaMq3NB4+wA==", "y4EBOekKqq+H6ZwPGzYw5A==", "/qvEYVv7LTza92xJ2sSDyw==",
        "IglJX5UmOFIuGAoj84NCZQ==", "Clim+HF8xviquL80eUDfHw==", "p1UYgQYVFhq9WA2WUVweug==", "+HPCVeqqq7vqVJKfeoLhuQ==", "YwLZChJj8+wcQ8wJiJtscA==",
        "x6ePVMB4iCAfEJAWZ/YWqg==", "vt9gmq9pd2o=", "8vQFRa5tiRStLmQRFdV5DA==", "aSaQiopUn28=", "hvYLb7kYn+viMcmgKhKC1Q==",
        "LrRA0XxRdaQO0eB8rajqUQ==", "K9BPjqzLbBCLFTYQ4iPvAg==", "oGTaviaGhMrV+0VUp2FUPA==", "sqH6tBO1Z1M=", "i50RranWx9CpbkXG0vfZZA==",
        "xrRLkM53erP/C8dRSFMQEA==", "glS1IDiVKQBKFxAbQ8UN/w==", "tNoCfo/QzaB+GD55vKJTAg==", "1RrYK9PcRRKd7vLORTo3SQ==", "hzPePkVGNEuBSs7/V60ztQ==",
        "iGSHYBSsyBnBotmXKyy3eg==", "jsFg+p5+yZRYIe8m/7xgAg==", "wZJEJBq8ZUCY79xDzpzyKA==", "VneS4+W/pEk=", "F8+b+OvXSflhZFD8DfOpAw==",
        "5adQEzmgf8gNQ2FnMDlAMw==", "yStBk1AB/6REBM/B5r9cCQ==", "rrPkNeYZnweUEpw8Iy4jLg==", "Ek6g6P8yc5QeQLHlZSP4Zg==", "Mny8Omgyc+s=",
        "Hry8Vh77n9+QqgTmhTeMiA==", "lNGHSHOj5Dky+wWT7k4hGg==", "8HvTJ47/9xjmCqiIM4MiDw==", "OKe1EZPjwzszI2MbTcfcow==", "c/Scv9XAKLS35djZMB36Eg==",
        "GSK62AurTpMK5CNiCKcOYg==", "ccNhkjidNviIR7bs+aZTDw==", "5PmSYPTj2ySnxDeFZJFkKg==", "PdhITfqwM55UVbPH0kPbjA==", "cXbgysoFAs8+rBHIozuwSA==",
        "P2aE7zbuIipDjmkmABe71g==", "x2qZhvLJBp8eDlrVLHIjKg==", "2w8ya/BcFlebPmCOcB11wA==", "IBoEIxAlA9HRwmNwU6pKQw==", "bhbRwTxzy5aXd5rBoGHLXQ==",
        "3/DIwsyx5A26xnaEAwKXQA==", "7R3/Z+u0qJUD58WqiebiDA==", "5lg0mAG8fejuI0C4YDy3bg==", "KGvUWbpSBSbyd2seiQeu0Q==", "A6HXh2CzKM6LXS2+Vj/EGQ==",
        "ZIv2OIHhUXaxJEHrvI97WQ==", "O4XRBkWpADPITcTQG3iYvA==", "jiXSqaGYo0hnlq/LXf/L9g==", "dvzsbCaWOmW0xnCsCpOciA==", "7iM5Do+XklzKDvvvkjQAXA==",
        "b332KRKNVVjZ9/DsGjD4MQ==", "J1bVXfwiFo8bD/9Shm6vxQ==", "3m1P95FOJZWDhkeBXmQPJg==", "vO/WmGEvCtVvl6xgn/g/6A==", "XyjhC8BXiZAMOzY1Tg5rJA==",
        "wwL0WAKQJcSNcALt9z89jA==", "X+/5Mo2WtPgZtFqr0lMxdg==", "GDXYvzsp+khJ8IQDds78Sg==", "wIm3IjFJi8bWrPSToA+9cw==", "yzykc+6NADdunpdHKraaZA==",
        "6WRlQ293wgo9IK2GE9/Wmw==", "bmuHK5s5XxL4Ywdg5BgRxg==", "fYDxHkCC0EE=", "D57Y3tb5AogJKL3b8us+OA==", "fPe84BQJ9hQVovOQlVFXWg==",
        "p+308Dkz1m8hd8D58qy+Zg==", "Cv6naGsJTCeloU1g7brt9A==", "kJQuexaaIpTP4HzEcKyhgw==", "gUDBymuEUWVVrVX0+Y0fEw==", "EIfTGO3ZOc3j1jqQlUhgYw==",
        "QaWLMfRT5lmHZTCpmDcggQ==", "N+1wUTkaBvPK4HLpXeMJ9Q==", "vqDeCKdM67TCopCZGWW+Ag==", "WMfFtRJ13z9RxV24IMvpZA==", "V33Y5JqSgp2HI9FmKLNBqA==",
        "B8XofsmCTShU4ZTGT6W8+g==", "Bng3gwFdW04Suv3Hmc4f5w==", "d2qqTxoozQg=", "KVKNXywCTf5Bs4RXZiLdwA==", "2LZVz68TFwyQuxaM7XIKsA==",
        "tgwwv4Gq15HmCX5q2ZgJ5Q==", "xv0dKj6TnmT8yo/q1Wfpow==", "6SspuDc31PYYj9n1NqzJrA==", "+PmN2EdhiGq7HCqxhSWmOw==", "08eDFH64I6hVn7gimFeT3w==",
        "bPWX+yg/8wvVqNegqrDQbg==", "mUMZ8dcYYOKJZlsjd+Oe8g==", "tCsZSdVXaWpbR8EP+VEt8A==", "8WYMA2dVgo8vzIXNkn21hQ==", "0gsNqjH+NHWP5aQua2h5Ag==",
        "1Ik4/G/MH0nEZQLb5RuNPw==", "D/OZ6c/vViTKbQGgUR4JPg==", "N42cBao9F5AFyFhg+bdmjg==", "s5yHdSX3qm+Hqxa0ecJk/w==", "Ro3WuPZs83Ml4dycqnRIoQ==",
        "u8W7vgzobhqIvRY9zWX7IA==", "g2z06ubAFV83iBtUan1svw==", "kFGDSOqrICQod/9U1tP5cA==", "oKIMUYDT8DdwwryR1W900g==", "VAgjVHx68g4U2+woKoGtLA==",
        "ccmZADuj/oiIpdpDlf6CEA==", "OFV9vWHSVLb4v2ZSyNN32g==", "vWaLjTAcGfk=", "ei/XVUkZRZ4rEg6LU1+jUw==", "KJtCw9D4SC4=",
        "uJejRgQ+YMBQonpv44Tn+g==", "3xzaotRzb8KLcbdslrAvSQ==", "faXDpS8xwWqwhQASxUMcUA==", "hGPpr5SknFetYqHF2tgfQQ==", "RlAoPkm85sacuw3m3G3PZg==",
        "cy5pDeq1gHGIwq9yTDCscw==", "0/f1QISQr128F+Y/DrZhfA==", "KgssZThOvgcEqUn1b47tbA==", "G6GnsKBuHZvBRVGy4yTrOQ==", "77SqNtILlkloSgIuffW2Kg==",
        "1MNYg4xu+EM=", "BZx+D/tjklYAHpPCW2XH5w==", "F4ltycUUgEdCRts9bjEyKg==", "QPyGBytjlyWZiDRRGAE1tQ==", "sOuIrxy96tYis9pGH7zImA==",
        "D3nWswGFQqV/m7vgWGpXhA==", "xlXPsgrgGLvCdO8ISsW34g==", "kpkueNYxRox/rMtsFHnJ0w==", "MarxAinWZhtN/l9+E5DeRQ==", "bp3MFvrEVZdLifo3OUgSRw==",
        "ENIqvChMHONg0Vpwlf+75A==", "D6n4mYBvC5qArgqBHOm3qg==", "yFhNaJQuLpDBflzxfdbNTQ==", "kQOLdEBHwXdMoL09URyUlA==", "4w/MdHut9ZhUMfNpZVzx+Q==",
        "TkZD2SlTbZK9wPdDHFPP7Q==", "AQonOT0YaytHco5jDaN+ag==", "DZ6JZ1GBnBxvEh62kISJ2A==", "Vq1f1248mTMtMFthUMOSzw==", "q0jpSWqBCzFjfP7c/hGKwg==",
        "j846Pkydzyu5zwfOJ/f/0w==", "Ndkmv65IN8eLWu8kb2laLA==", "iT4a7QBcR5+FQRInEinjAg==", "FaL4fjTgIwVyd2Jd8/FiOQ==", "7pNVVJybL6zEv3dk6UWqMg==",
        "tnKqcdsNA5Vq2pAhcId2hw==", "ccMXRIUlQYFjJMswT0IoDA==", "Rdq8KUCuI0A=", "C+KqGm3hUk2IJoMPFqATtQ==", "Qywyq24dd917Bcv2dANZUQ==",
        "2nmCNv8dKJCDM4ik+PzAuw==", "3/WYzvOTXKgI4zETlrXuwQ==", "Hv7a83APfm7toCuLpi0OOA==", "PAnEJPf4Bd4VtTE147gbMQ==", "d/I2fw9HBEk=",
        "7iGycvsaGbv+zBdgubPhbg==", "CXSwQa2oUKwF0JNwJ/VKDA==", "VOv9CSOauBsOUB5OQHnqzA==", "NfMaIkFTB8B2QxDdp1H4AA==", "MXeciWyi8QvzyRbTEkK76A==",
        "SuZ8C5zPQxgNNbsWwTOyOQ==", "Inq+bZCCDBuQaJJvvO+v7w==", "EF5uKU+kt4ClX8gwM1Qpsw==", "q/KUbkOGIs3To1BndBv/Jg==", "6c61EeyEtWSGv1a1624J7A==",
        "8d6vnTPi5NnA3i2OYjcBVA==", "GDii9VAiZowfNW+fx6vaLw==", "PTFwILH5sQqiS64uBygc+A==", "X+xz+G85+lozdKT50V+uDw==", "1fpTwTqTQI5LFuFpn4gBHg==",
        "sR3IpjBnia7ws4I1cy7RVg==", "iENBbhE5laDue0UnwvMlOw==", "l+5aFDEm8LpNNcWFWb4P4Q==", "xVplFSbWtcgacV/Lq4ITzg==", "/xqRY+7tSgqsq2o7+tYLqQ==",
        "/1K06G/XyClS5z8dSqj/jA==", "rinEX5eTH/vNCLBuLUQIoQ==", "GdixQImbEE/PBVjQsfBRrw==", "V1qIKloa8bZdCxxHUHJOcA==", "QLBBPcVyRAaR5ainMwvovA==" };
}
