/*
 * Wraps a SoundPool for short sound effects. initSounds must run first, since it creates the pool,
 * the index map and the audio manager that the other methods use. Sounds are either preloaded
 * under an index with addSound and played by playSound, or loaded by playSound2 and played once
 * when loading completes.
 */
package electric.screen.prank.brokencrack;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;
import java.util.HashSet;

public class SoundManager {

	private SoundPool mSoundPool;
	private HashMap<Integer, Integer> mSoundPoolMap;
	/**
	 * Sample ids loaded by playSound2 that have not played yet.
	 */
	private final HashSet<Integer> mPendingIds = new HashSet<Integer>();
	private AudioManager mAudioManager;
	private Context mContext;

	public void addSound(int Index, int SoundID) {
		// Maps the caller's index to the pool's sample id; reusing an index overwrites the earlier
		// id.
		mSoundPoolMap.put(Index, mSoundPool.load(mContext, SoundID, 1));
	}

	public void initSounds(Context theContext) {
		mContext = theContext;
		// Up to four sounds can play at once on the music stream.
		mSoundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
		mSoundPoolMap = new HashMap<Integer, Integer>();
		mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
	}

	public void playSound(int index) {
		int streamVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		// Unboxing the map value throws if the index was never added; the volume is the stream's
		// current level.
		mSoundPool.play(mSoundPoolMap.get(index), streamVolume, streamVolume, 1, 0, 1f);

	}

	/**
	 * 每次调用重新加载声音，加载完成后播放一次
	 * 
	 * @param soundID
	 */
	public void playSound2(int soundID) {
		final int sourId = mSoundPool.load(mContext, soundID, 1);
		mPendingIds.add(sourId);
		final int streamVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		// The pool keeps one listener, so each call replaces the previous one; the volume captured
		// above is the level at this call.
		mSoundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
			@Override
			public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
				System.out.println("----------------");
				// Plays each sample loaded here once, whichever call set the listener.
				if (mPendingIds.remove(sampleId)) {
					mSoundPool.play(sampleId, streamVolume, streamVolume, 1, 0, 1.0f);
				}

			}

		});
	}

}
