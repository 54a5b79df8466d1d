/*
 * Records a short spoken query from the microphone, uploads it with search parameters to the
 * speech endpoint, and passes the reply back as a parsed list of objects. searchInBuilding builds
 * a multipart form and, when the internet is reachable, calls recordAndUpload. That call blocks
 * its thread while a 50 ms timer tracks loudness, reports levels and clears the shared recording
 * flag on silence or after 3000 ms. The raw PCM saved in the cache directory is wrapped as WAV and
 * posted synchronously. The body string then goes through parseSearchResult to the caller, and any
 * failure or lack of connectivity yields null.
 */
package unnamed;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.text.TextUtils;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import pro.melvilio.indoorssdk.annotations.INObjectAnnotation;
import pro.melvilio.indoorssdk.core.INCompletionBlock;
import pro.melvilio.indoorssdk.core.INCoreConfiguration;
import pro.melvilio.indoorssdk.dispatch.INDispatch;
import pro.melvilio.indoorssdk.model.INBuilding;
import pro.melvilio.indoorssdk.model.INOwner;
import pro.melvilio.indoorssdk.services.INAuthService;
import pro.melvilio.indoorssdk.services.INObjectService;
import pro.melvilio.indoorssdk.services.INReachability;

public final class VoiceSearch {
	private INCoreConfiguration _configuration;
	private HttpClientHolder client;

	private INReachability reachability;
	private INAuthService authService;
	private INObjectService objectService;

	/**
	 * Minimum AudioRecord buffer for 16 kHz mono 16-bit PCM; also used as the chunk size for reads
	 * and for the raw-to-WAV copy.
	 */
	private int bufferSize;
	private AudioRecord recorder;
	/**
	 * Shared between the recording loop and the timer thread: the loop runs while it is true, and
	 * the timer clears it to end the capture.
	 */
	private boolean recording = false;
	private float smoothedLevel, decibels, elapsedMillis;
	private Timer meterTimer;
	private INCompletionBlock levelListener;

	public VoiceSearch(INCoreConfiguration configuration, INAuthService auth, INObjectService objectService, INReachability reachability) {
		_configuration = configuration;
		this.reachability = reachability;
		authService = auth;
		this.objectService = objectService;

		client = new HttpClientHolder();
		bufferSize = AudioRecord.getMinBufferSize(16000,
				AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
	}

	public final void searchInBuilding(INBuilding building,
			INCompletionBlock levelListener, INCompletionBlock callback) {
		// Wraps the caller's callback so a null callback is tolerated on the parsing path.
		final INCompletionBlock parsingCallback = object -> notifyComplete(callback, object);
		List<Object> searchInIds = new ArrayList<>();
		searchInIds.add(building.Id);

		// When offline nothing is recorded, and the caller gets null at once.
		if (reachability.IsInternetReachable) {
			MultipartBody.Builder requestBodyBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);

			requestBodyBuilder.addFormDataPart("language_code", "ru-RU");

			// A missing annotation throws here and is swallowed, so the request is still sent,
			// just without search_for and search_in.
			try {
				String type;
				type = INOwner.class.getAnnotation(INObjectAnnotation.class).slug();
				requestBodyBuilder.addFormDataPart("search_for", type);

				type = INBuilding.class.getAnnotation(INObjectAnnotation.class).slug();
				requestBodyBuilder.addFormDataPart("search_in", type);
			} catch (Exception e) {
				e.getMessage();
			}

			String inIds = TextUtils.join(",", searchInIds);
			requestBodyBuilder.addFormDataPart("search_in_ids", inIds);

			// Blocks until recording ends and the HTTP call returns, so the caller's thread is
			// held for the whole capture and upload.
			recordAndUpload(requestBodyBuilder, levelListener, serverResponse -> parseSearchResult(parsingCallback, serverResponse));
		} else {
			if (parsingCallback != null) {
				parsingCallback.onComplete(null);
			}
		}
	}

	private static void notifyComplete(INCompletionBlock block, Object response) {
		if (block != null) {
			block.onComplete(response);
		}
	}

	private void parseSearchResult(INCompletionBlock callback, Object response) {
		new StringBuilder("Voice response object: ").append(response);
		// A null response means the upload failed or returned nothing, and it is passed through as
		// null instead of being parsed.
		if (response != null) {
			List degrees = objectService.parseObjectList((String) response);
			if (callback != null) {
				callback.onComplete(degrees);
			}
		} else {
			if (callback != null) {
				callback.onComplete(null);
			}
		}
	}

	private void recordAndUpload(MultipartBody.Builder requestBodyBuilder, INCompletionBlock levelListener, INCompletionBlock callback) {
		recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, 16000,
				AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT,
				bufferSize);
		// Starting the average at 100 keeps it far above the 0.01 silence threshold at first; with
		// near-silent input it shrinks by about 0.88 per tick, e.g. 100·0.88^72 ≈ 0.01, roughly
		// 3.6 s.
		smoothedLevel = 100.0F;
		elapsedMillis = 0;

		meterTimer = new Timer();
		meterTimer.scheduleAtFixedRate(new TimerTask() {
			@Override
			public void run() {
				elapsedMillis += 50;// period

				float level = 0.0f;

				// No finite reading yet (a zero peak gives log10(0) = -infinity), so the average
				// is skipped, but the 3000 ms timeout still applies.
				if (decibels == Float.NEGATIVE_INFINITY || Float.isNaN(decibels)) {
					if (elapsedMillis > 3000) {
						recording = false;
					}
					return;
				}

				// Exponential moving average of linear amplitude 10^(dB/20) with weight 0.12: at
				// -20 dB from 100 it gives 0.12·0.1 + 88 = 88.012.
				smoothedLevel = (float) (0.12f * (float) Math.pow(10.0, decibels * 0.05) + smoothedLevel * (double) 0.88f);
				// silence or timeout ends the recording
				if((smoothedLevel < 0.01 || elapsedMillis > 3000) && recording){
					recording = false;
				} else {
					// Readings outside -60..0 dB report level 0; inside, the amplitude is rescaled
					// to 0..1 and square-rooted, e.g. -20 dB gives (0.1-0.001)/0.999 ≈ 0.099,
					// whose root is ≈ 0.315.
					if (decibels < -60 || decibels >= 0) {
						level = 0.0f;
					} else {
						level = (float) Math.
								pow((Math.pow(10.0, decibels * 0.05) - Math.pow(10.0, -3.0)) *
											 (1.0 / (1.0 - Math.pow(10.0, -3.0))),
									0.5);
					}
				}
				final float finalLevel = level;
				// Each tick hands the level to INDispatch to call reportLevel, instead of calling
				// the listener directly from the timer thread.
				INDispatch.getInstance().executeOn(0, () -> reportLevel(finalLevel));
			}
		}, 0, 50);// 50 миллисекунд

		this.levelListener = levelListener;

		// make sure it's not recording
		if (recording) {
			recorder.stop();
		}

		recorder.startRecording();
		recording = true;

		DataOutputStream dataOutputStream = null;
		File cache = _configuration.getApplicationContext().getCacheDir();
		try {
			FileOutputStream fileOutputStream = new FileOutputStream(
					cache + "/speech.raw");
			BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(
					fileOutputStream);

			dataOutputStream = new DataOutputStream(bufferedOutputStream);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}

		byte[] buffer = new byte[bufferSize];
		// Reads until the timer clears the flag, and skips reads that return an error code.
		while (recording) {
			int bufferReadResult = recorder.read(buffer, 0, buffer.length);
			if (bufferReadResult == AudioRecord.ERROR_INVALID_OPERATION || bufferReadResult == AudioRecord.ERROR_BAD_VALUE)
				continue;

			int value = 0;

			try {
				dataOutputStream.write(buffer);
				short max = 0;
				for (int i = 0; i < bufferReadResult / 2; i++) {
					// Combines each little-endian byte pair into a sample and keeps the largest
					// one as the buffer's peak.
					int res = buffer[i * 2] | buffer[i * 2 + 1] << 8;
					if(res > max){
						max = (short) res;
					}
				}
				value = max;
				Integer.toString(value);
			} catch (IOException e) {
				e.printStackTrace();
			}


			if(bufferReadResult > 0){
				// The peak is scaled against 65535 and converted to decibels, e.g. a peak of 6553
				// gives about 0.1, or -20 dB.
				final double relativeAmplitude = value / 65535.0;
				decibels = (float)(20.0*Math.log10(relativeAmplitude));
			}
		}

		// The timer is cancelled before the recorder is released, so no more ticks run against a
		// finished capture.
		meterTimer.cancel();

		try {
			recorder.stop();
			recorder.release();
			recorder = null;
			dataOutputStream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		// The raw PCM has no header, so it is wrapped as WAV before being attached as the
		// multipart part named speech.
		convertRawToWav(cache + "/speech.raw", cache + "/speech.wav");
		File speech = new File( cache + "/speech.wav");
		try {
			requestBodyBuilder.addFormDataPart("speech", "speech.wav",
					RequestBody.create(MediaType.parse("audio/wav"), speech));
		} catch (Exception e) {
			e.printStackTrace();
		}

		String url = _configuration.getApiUrl() + "/inspeech/speech/";

		// The current access token from authService is sent in the Authorization header.
		Request.Builder requestBuilder = new Request.Builder()
				.addHeader("Authorization", authService.getAccessToken())
				.post(requestBodyBuilder.build())
				.url(url);


		Response result;
		try {
			result = client.client
					.newCall(requestBuilder.build())
					.execute();
		} catch (Exception e) {
			e.printStackTrace();
			result = null;
		}

		// A non-success status, a thrown exception or an unreadable body all reach the callback as
		// null; only a readable body string is passed on.
		if (result != null) {
			if (!result.isSuccessful()) {
				notifyEmpty(callback);
				return;
			}

			if (callback != null) {
				try {
					callback.onComplete(result.body().string());
				} catch (Exception e) {
					notifyEmpty(callback);
				}
			}
		} else {
			notifyEmpty(callback);
		}
	}

	private static void notifyEmpty(INCompletionBlock block) {
		if (block != null) {
			block.onComplete(null);
		}
	}

	private void reportLevel(final float level) {
		if (levelListener != null) {
			levelListener.onComplete(level);
		}
	}

	/**
	 * Writes a 44-byte RIFF/WAVE header whose length fields come from the raw file size, then
	 * copies the raw bytes after it in bufferSize chunks.
	 */
	private void convertRawToWav(String inputFileName, String outputFileName) {
		byte[] data = new byte[bufferSize];

		try {
			FileInputStream fileInputStream = new FileInputStream(inputFileName);
			FileOutputStream fileOutputStream = new FileOutputStream(outputFileName);

			long totalAudioLen = fileInputStream.getChannel().size();
			// The RIFF size counts everything after its first 8 bytes, so a 32000-byte recording
			// gives 32000 + 44 - 8 = 32036.
			long totalDataLen = totalAudioLen + 44 - 8;

			byte[] header = new byte[] {
					'R', 'I', 'F', 'F',
					(byte) (totalDataLen & 0xff),
					(byte) ((totalDataLen >> 8) & 0xff),
					(byte) ((totalDataLen >> 16) & 0xff),
					(byte) ((totalDataLen >> 24) & 0xff),
					'W', 'A', 'V', 'E',
					'f', 'm', 't', ' ',
					16, 0, 0, 0,
					1,
					0,
					1,
					0,
					(byte) 0x80, 0x3e, 0, 0,
					0x00, 0x7d, 0, 0,
					2,
					0,
					16,
					0,
					'd', 'a', 't', 'a',
					(byte) (totalAudioLen & 0xff),
					(byte) ((totalAudioLen >> 8) & 0xff),
					(byte) ((totalAudioLen >> 16) & 0xff),
					(byte) ((totalAudioLen >> 24) & 0xff)
			};

			fileOutputStream.write(header, 0, header.length);

			int count;
			while ((count = fileInputStream.read(data)) != -1) {
				fileOutputStream.write(data, 0, count);
			}

			fileInputStream.close();
			fileOutputStream.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
