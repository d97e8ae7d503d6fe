/*
 * Plays audio from a local file, a cached full download or a network URL, through a MediaPlayer
 * that is recreated for each source. play() picks the source: local files, cached files and .wma
 * sources go straight to the player, and other URLs start downloadThread on downloadTask.
 * downloadAudioIncrement writes the HTTP body into numbered segment files, queues them in
 * segmentFiles, and hands the first one to playAudio while bufferPending is set. It can also
 * mirror the body into a music-directory cache that a later play() finds by name. stop() clears
 * keepDownloading and interrupts the thread.
 */
package com.jaltenix.util;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.util.Log;
import android.webkit.URLUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

import unnamed.AppConstants;

public class tyStreamingMediaPlayer {
	private Context context;// 上下文

	/* 参数设置 */
	private int bitsPerByte = 8;// 每字节bit数
	private int bufferSeconds = 40;// 设置缓冲时间为40秒
	int initialKbBuffer;// 缓冲的KB数
	/**
	 * Path of the full-download cache copy; after a complete download it is renamed with a ".temp"
	 * suffix.
	 */
	String tempFilePath = null;// 要生成的文件下载名称
	private boolean finished = false;// 缓冲是否完成
	Thread downloadThread;// 下载播放的线程
	private MediaPlayer.OnCompletionListener onCompletion;// 播放完成回调
	private MediaPlayer.OnPreparedListener onPrepared;// 准备好播放回调
	private MediaPlayer.OnErrorListener onError;// 报错回调
	Handler handler;// 下载线程中断后收到消息

	MediaPlayer player;// 播放器
	StateListener preparedListener;// 状态监听器
	ErrorCallback errorListener;// 播放错误回调
	CompletionCallback completionListener;// 播放结束回调
	PlayerCallback downloaderListener;// 播放进度数据回调

	long bufferingStartTime;// 开始缓冲的时间
	int downloadPercent;// 下载完成百分比
	int bufferPercent;// 缓冲完成百分比

	int retryCount;
	int playOffset;// 偏移值
	int positionBase;// 基准值
	int duration = 0;// 已准备好的分段的总时长
	boolean isLocal;// 是否为本地文件，包括wma缓冲成功的
	boolean bufferPending;// 正在缓冲

	// Data for local mp3 store
	String uri;
	File currentFile;
	int segmentIndex = 0;
	int bufferCount = 0;
	int totalKbRead = 0;
	String tempFilePrefix = "downloadingMediaFile";
	/**
	 * Mirrors every downloaded byte into tempFilePath; it stays null when play() had no name
	 * longer than one character, so no cache copy is made.
	 */
	BufferedOutputStream tempOutput = null;
	/**
	 * Checked after every chunk: when false, the download loop stops playback, closes the
	 * connection, drops the partial cache copy and exits.
	 */
	boolean keepDownloading = false;
	/**
	 * Absolute segment paths in download order; index 0 is the file playAudio gets first and the
	 * one onSegmentFinished deletes.
	 */
	Vector segmentFiles = new Vector(3);

	/**
	 * Each new download thread runs this Runnable; play() interrupts any previous thread before
	 * starting another one on it.
	 */
	Runnable downloadTask = new PreloadTask(this);

	/**
	 * The listener adapters are built before createPlayer, since it attaches them to every new
	 * MediaPlayer.
	 */
	public tyStreamingMediaPlayer(Context context) {
		this.context = context;
		//准备文件
		File downloadingMediaFile = new File(AppConstants.cacheDir);
		if (!downloadingMediaFile.exists()) {
			downloadingMediaFile.mkdirs();
		}

		onCompletion = new StreamingCompletionListener(this);
		onPrepared = new StreamingPreparedListener(this);
		onError = new StreamingErrorListener(this);

		handler = new ThreadRestartHandler(this);
		createPlayer();
	}

	/**
	 * Each call starts a new thread running PlayAudioTask; the download loop calls it with the
	 * first queued segment.
	 */
	void playAudio(String path) {
		LogUtil.debug("tyStreamingMediaPlayer", "playAudio=>" + path);
		PlayAudioTask task = new PlayAudioTask(this, path);

		new Thread(task).start();

	}

	// Downloads the stream into segment files and starts playback once enough data is buffered.
	void downloadAudioIncrement(String url) {
		try {
			// These 25 s connect and 15 s read timeouts apply only to this client; a followed
			// redirect uses a fresh default client.
			BasicHttpParams params = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(params, 25000);
			HttpConnectionParams.setSoTimeout(params, 15000);
			DefaultHttpClient client = new DefaultHttpClient(params);
			HttpGet get = new HttpGet(url);
			get.addHeader("Accept",
					"application/xml,application/xhtml+xml,text/html;q=0.9,text/plain;q=0.8,image/png,*/*;q=0.5");
			get.addHeader("Accept-Language", "zh-CN, en-US");
			get.addHeader("Accept-Charset", "utf-8, iso-8859-1, utf-16, *;q=0.7");
			client.setRedirectHandler(new StreamingRedirectHandler(this));
			HttpResponse response = client.execute(get);
			int statusCode = response.getStatusLine().getStatusCode();
			// Redirects are followed by hand. A Location without ".mp3" (any case) is played
			// directly by a new player, and the method returns; an mp3 target is requested again
			// and streamed below.
			if (statusCode == 301 || statusCode == 302 || statusCode == 303 || statusCode == 307) {
				String location = response.getLastHeader("Location").getValue();
				LogUtil.debug(TAG, "播放的真实地址:" + location);
				// 非mp3地址交给播放器直接播放
				if (!location.toLowerCase().contains(".mp3")) {
					playOffset = 0;
					duration = 0;
					positionBase = 0;
					isLocal = true;
					bufferPending = false;
					try {
						createPlayer();
						player.setAudioStreamType(AudioManager.STREAM_MUSIC);
						player.setDataSource(location);
						player.prepare();
						player.start();
						return;
					} catch (Exception e) {
						e.printStackTrace();
						if (errorListener != null) {
							errorListener.showWarning("文件不存在，请播放下一首！");
						}
						return;
					}
				}
				client = new DefaultHttpClient();
				HttpGet redirectGet = new HttpGet(location);
				redirectGet.addHeader("Accept",
						"application/xml,application/xhtml+xml,text/html;q=0.9,text/plain;q=0.8,image/png,*/*;q=0.5");
				redirectGet.addHeader("Accept-Language", "zh-CN, en-US");
				redirectGet.addHeader("Accept-Charset", "utf-8, iso-8859-1, utf-16, *;q=0.7");
				response = client.execute(redirectGet);
			}
			int responseCode = response.getStatusLine().getStatusCode();
			// Any final status other than 200 stops playback and only shows a message.
			if (responseCode != 200) {
				stop();
				if (errorListener != null) {
					errorListener.showMessage("获取数据失败，请重新播放！");
				}
				LogUtil.debug(TAG, "downloadAudioIncrement=>服务器回应" + responseCode);
			} else {
				HttpEntity entity = response.getEntity();
				// getContentLength is -1 when the length is unknown, so such a response falls to
				// the too-small branch, as does any body under 16384 bytes.
				int contentLength = (int) entity.getContentLength();
				if (downloaderListener != null) {
					downloaderListener.onContentLength((long) contentLength);
					LogUtil.debug(TAG, "downloadAudioIncrement=>文件长度" + entity.getContentLength());
				}
				if (contentLength >= 16384) {
					InputStream content = entity.getContent();
					if (content == null) {
						LogUtil.debug(TAG, "downloadAudioIncrement=>打开文件流失败url=" + url);
					}
					// Segments are named tempFilePrefix plus a counter (downloadingMediaFile0, 1,
					// 2 and so on); deleting first clears a file left by an earlier stream.
					segmentIndex = 0;
					currentFile = new File(AppConstants.cacheDir, tempFilePrefix + (segmentIndex++));
					currentFile.delete();
					LogUtil.debug(TAG, "downloadAudioIncrement=>文件名=" + currentFile);
					BufferedOutputStream segmentOutput = new BufferedOutputStream(new FileOutputStream(currentFile), 32768);
					byte[] buffer = new byte[16384];
					int segmentBytes = 0;
					int totalBytesRead = 0;
					// The loop returns after end of stream, a read failure, a false
					// keepDownloading, or an interrupt seen mid-chunk. The code after it runs only
					// when the loop test sees an interrupt.
					while (!Thread.currentThread().isInterrupted()) {
						int numRead;
						try {
							numRead = content.read(buffer);
						} catch (Exception e) {
							e.printStackTrace();
							LogUtil.debug(TAG, "downloadAudioIncrement=>播放过程中断网");
							stop();
							if (errorListener != null) {
								errorListener.showMessage("获取数据失败，请重新播放！");
							}
							return;
						}
						// At end of stream the last partial segment is queued, and the listener
						// gets the real byte count instead of the header length. The cache copy is
						// kept only if its size equals contentLength.
						if (numRead <= 0) {
							LogUtil.debug(TAG, "downloadAudioIncrement=>网络数据读取完毕");
							segmentFiles.add(currentFile.getAbsolutePath());
							segmentOutput.close();
							if (downloaderListener != null) {
								downloaderListener.onContentLength(totalBytesRead);
							}
							if (tempOutput != null) {
								tempOutput.flush();
								tempOutput.close();
								tempOutput = null;
								File savedFile = new File(tempFilePath);
								File completedFile = new File(tempFilePath + ".temp");
								LogUtil.debug(TAG, "downloadAudioIncrement=>保存文件长度=" + savedFile.length()
										+ "&下载文件长度=" + contentLength);
								// 完整下载的文件才保留为缓存
								if (savedFile.length() == contentLength) {
									savedFile.renameTo(completedFile);
								} else {
									savedFile.delete();
								}
							}
						} else {
							segmentOutput.write(buffer, 0, numRead);
							if (tempOutput != null) {
								tempOutput.write(buffer, 0, numRead);
							}
							segmentBytes += numRead;
							totalBytesRead += numRead;
							if (downloaderListener != null) {
								downloaderListener.onBytesRead(totalBytesRead);
							}
							// KB here are 1000 bytes of the current segment: with initialKbBuffer
							// 640, a segment rolls over at 640000 bytes, and bufferPercent reads
							// 50 at 320000.
							totalKbRead = segmentBytes / 1000;
							if (bufferPending) {
								bufferPercent = totalKbRead * 100 / initialKbBuffer;
							}
							// The 100L keeps the product long: 30000000 * 100 exceeds the int
							// range, and dividing the long product by 60000000 gives 50.
							downloadPercent = (int) (totalBytesRead * 100L / contentLength);
							if (!keepDownloading) {
								try {
									if (player != null && player.isPlaying()) {
										player.stop();
									}
									content.close();
									client.getConnectionManager().shutdown();
									if (tempOutput != null) {
										tempOutput.flush();
										tempOutput.close();
										tempOutput = null;
										new File(tempFilePath).delete();
									}
								} catch (Exception e) {
									Log.e(TAG, "error closing open connection");
									e.printStackTrace();
									stop();
								}
								LogUtil.debug(TAG, "用户暂停了");
							} else {
								// 缓冲够一段后切换到新的分段文件
								if (totalKbRead >= initialKbBuffer) {
									LogUtil.debug(TAG, "Reached Buffer amount we want: totalKbRead: " + totalKbRead
											+ " INTIAL_KB_BUFFER: " + initialKbBuffer);
									// Flushing before queuing makes the segment complete on disk
									// before a player opens it; the first rollover while
									// bufferPending is set starts playback.
									segmentOutput.flush();
									if (tempOutput != null) {
										tempOutput.flush();
									}
									segmentBytes = 0;
									segmentFiles.add(currentFile.getAbsolutePath());
									segmentOutput.close();
									currentFile = new File(AppConstants.cacheDir, tempFilePrefix + (segmentIndex++));
									currentFile.delete();
									LogUtil.debug(TAG, "downloadAudioIncrement=>文件名=" + currentFile);
									segmentOutput = new BufferedOutputStream(new FileOutputStream(currentFile), 32768);
									if (bufferPending) {
										bufferPending = false;
										playAudio((String) segmentFiles.get(0));
									}
								}
								// An interrupt from stop() or a newer play() closes the connection
								// and posts message 0 to handler.
								if (Thread.currentThread().isInterrupted()) {
									content.close();
									client.getConnectionManager().shutdown();
									handler.sendEmptyMessage(0);
									return;
								}
								if (content != null) {
									continue;
								}
							}
						}
						LogUtil.debug(TAG, "退出了");
						client.getConnectionManager().shutdown();
						return;
					}
					content.close();
					client.getConnectionManager().shutdown();
					handler.sendEmptyMessage(0);
					return;
				}
				stop();
				if (errorListener != null) {
					errorListener.showError("获取数据失败，请重新播放！");
				}
				LogUtil.debug(TAG, "downloadAudioIncrement=>资源文件太小，不是音频文件");
			}
		} catch (Throwable thrown) {
			// rethrow always throws, so this throw never runs; it lets any exception leave without
			// a throws clause.
			throw rethrow(thrown);
		}
	}

	// Create/recreate the Android MediaPlayer object and hook all events.
	final void createPlayer() {
		// The old player is released before it is replaced, and the same three adapters are
		// attached, so every instance reports to the same listeners.
		if (player != null) {
			player.release();
		}
		player = new MediaPlayer();
		player.setOnCompletionListener(onCompletion);
		player.setOnPreparedListener(onPrepared);
		player.setOnErrorListener(onError);
	}

	public final void seek(int to) {
		try {
			// play() resets duration to 0, so a seek is ignored until a prepared segment has
			// added its length.
			if ((player != null) && (duration > 0)) {
				// The target goes to the current MediaPlayer as is, without subtracting
				// positionBase.
				this.player.seekTo(to);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final void play(Intent intent) throws IOException {
		File downloadingMediaFile;

		uri = intent.getStringExtra("uri");

		String name = intent.getStringExtra("filename");
		LogUtil.debug(TAG, "play=>url=" + uri + "&filename=" + name);
		boolean isML = false;
		String fp = "";

		// A non-URL uri counts as local only if the file exists. A URL with a name looks for
		// musicDir + toFileName(name) + ".temp", the name the download loop gives a complete copy.
		if (!URLUtil.isNetworkUrl(uri)) {
			downloadingMediaFile = new File(uri);
			if (downloadingMediaFile.exists()) {
				isML = true;
				fp = downloadingMediaFile.getAbsolutePath();
			}
		} else if (name != null && name.length() > 0) {
			String cacheName = ErrorReportSender.toFileName(name);
			downloadingMediaFile = new File(AppConstants.musicDir + cacheName
					+ ".temp");
			if (downloadingMediaFile.exists()) {
				isML = true;
				fp = downloadingMediaFile.getAbsolutePath();
			}
			LogUtil.error("lyl", "is local ?" + isML);
		}

		// A uri containing ".wma" skips downloading and goes to MediaPlayer as is.
		if (uri.contains(".wma")) {
			isML = true;
			fp = uri;
		}

		// A uri starting with "Url" only shows a message; nothing plays.
		if (uri.startsWith("Url")) {
			if (this.errorListener != null) {
				this.errorListener.showMessage("Url未知，无法播放！");
			}
		} else if (URLUtil.isNetworkUrl(uri) && !isML) {
			LogUtil.debug(TAG, "play=>通过网络播放" + uri);
			retryCount = 5;
			playOffset = 0;
			duration = 0;
			positionBase = 0;
			isLocal = false;
			bufferPending = false;

			if (name != null) {
				try {
					if (name.length() > 1) {
						String cacheName = ErrorReportSender.toFileName(name);

						tempFilePath = AppConstants.musicDir + cacheName;
						downloadingMediaFile = new File(tempFilePath);
						downloadingMediaFile.delete();
						tempOutput = new BufferedOutputStream(
								new FileOutputStream(downloadingMediaFile));
					}
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
			}

			// 40 s * 128 / 8 = 640 KB, the segment size and buffering target of the download loop.
			initialKbBuffer = bufferSeconds * 128 / bitsPerByte;

			if (downloaderListener != null) {
				downloaderListener.onMessage("正在缓冲...");
			}

			// Only one download thread is kept; the old one stops at its next interrupt check.
			if (downloadThread != null) {
				LogUtil.debug(TAG, "startStreaming=>下载线程存在，停止线程"
						+ downloadThread.getState().name());
				downloadThread.interrupt();
				downloadThread = null;
			}

			downloadThread = new Thread(downloadTask);
			downloadThread.start();
		} else {
			// A non-URL path that was not found still reaches MediaPlayer as uri, and its failure
			// lands in the catch below.
			if (fp.length() == 0) {
				fp = uri;
			}

			LogUtil.debug(TAG, "play=>通过本地播放" + fp);
			playOffset = 0;
			duration = 0;
			positionBase = 0;
			isLocal = true;
			bufferPending = false;

			try {
				createPlayer();
				player.setAudioStreamType(AudioManager.STREAM_MUSIC);
				player.setDataSource(fp);
				player.prepare();
				player.start();
			} catch (Exception e) {
				e.printStackTrace();
				// Deletes a cached copy that failed, so it is not picked up again by the next
				// play().
				if (URLUtil.isNetworkUrl(uri)) {
					FileUtils.deleteFile(fp.length() == 0 ? uri : fp);
				}
				if (errorListener != null) {
					errorListener.showWarning("文件不存在，请播放下一首！");
				}
			}
		}
	}

	// Called when a segment has been played, before it leaves segmentFiles: its file is deleted.
	final void onSegmentFinished() {
		// Only the file is deleted; the entry stays in the list, and on an empty list get(0)
		// throws.
		new File((String) segmentFiles.get(0)).delete();
	}

	// Plays one downloaded segment file.
	final void playSegment(String path) throws IOException {
		// prepare() is synchronous, so this blocks until the segment file is ready to play.
		createPlayer();
		player.setAudioStreamType(AudioManager.STREAM_MUSIC);
		player.setDataSource(path);
		player.prepare();
		player.start();
	}

	public final boolean isBufferPending() {
		return this.bufferPending;
	}

	public final synchronized int getBufferPercent() {
		return this.bufferPercent;
	}

	public final synchronized int getDownloadPercent() {
		return this.downloadPercent;
	}

	public final long getBufferingStartTime() {
		return this.bufferingStartTime;
	}

	/**
	 * Flushes and closes the cache mirror so the bytes written so far reach tempFilePath, which is
	 * neither renamed nor deleted here.
	 */
	public final void release() {
		if (player != null) {
			player.release();
		}
		if (tempOutput != null) {
			try {
				tempOutput.flush();
				tempOutput.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			tempOutput = null;
		}
	}

	/**
	 * The isPlaying check only gates the log; an IllegalStateException from a state that cannot
	 * pause is printed and ignored.
	 */
	public final void pause() {
		try {
			if ((player != null) && player.isPlaying()) {
				LogUtil.debug(TAG, "暂停了");
			}
			player.pause();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
	}

	public final void resume() {

		try {
			if ((player != null) && !player.isPlaying()) {
				LogUtil.debug(TAG, "暂停恢复了");
				player.start();
			}
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The download loop exits after its next chunk. Segment paths are cleared without deleting
	 * their files, and the thread is interrupted only when a player exists.
	 */
	public final void stop() {
		Log.i("STOP", "Stop Player");
		try {
			keepDownloading = false;
			if (player != null) {
				player.stop();
				player.reset();
				player.release();
				segmentIndex = 0;
				segmentFiles.clear();
				if (downloadThread != null) {
					downloadThread.interrupt();
				}
			}
		} catch (Exception e) {
			LogUtil.debug("STOP", "停止的时候报错了");

			e.printStackTrace();
		}
	}

	public final boolean isPlaying() {
		boolean res = false;
		try {
			if (this.player != null) {
				res = this.player.isPlaying();
			}
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
		return res;
	}

	/**
	 * positionBase gets the player's position added only while playing: a base of 60000 ms with
	 * the player at 5000 ms gives 65000, and when not playing the base alone is returned.
	 */
	public final int getCurrentPosition() {
		int res = this.positionBase;
		try {
			if ((player != null) && player.isPlaying()) {
				res += player.getCurrentPosition();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return res;
	}

	public final int getDuration() {
		return duration;
	}

	public void setOnCompletionListener(CompletionCallback listener) {
		this.completionListener = listener;
	}

	public void setOnDownloaderListener(PlayerCallback pcl) {
		this.downloaderListener = pcl;
	}

	/**
	 * Every use of errorListener here checks for null, so passing null silences the messages.
	 */
	public void setOnErrorListener(ErrorCallback listener) {
		this.errorListener = listener;
	}

	public void setOnPreparedListener(StateListener listener) {
		this.preparedListener = listener;
	}

	// Rethrows any throwable without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The cast is unchecked and erased, so the original throwable is thrown unchanged, and T
		// is inferred as RuntimeException at the call site.
		throw (T) thrown;
	}

	private static final String TAG = "tyStreamingMediaPlayer";
}
