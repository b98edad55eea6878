/*
 * Keeps one looping ExoPlayer for music, reading media through a cache-backed data source factory.
 * play swaps whatever is loaded for a single new item unless that same item is already playing,
 * and a null or invalid audio stops playback instead. pause stores the playhead and restart seeks
 * back to it, so restart resumes correctly only after pause.
 */
package com.weldavo.pinto_smalto.core.utils.audio.player

import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import com.weldavo.pinto_smalto.core.companion.CXT
import com.weldavo.pinto_smalto.core.utils.audio.cache.CacheDataSourceFactory
import com.weldavo.pinto_smalto.core.utils.interfaces.IAudio

class GlobalPlayer() : Player.Listener {

    private val player: ExoPlayer = ExoPlayer.Builder(CXT)
        .setMediaSourceFactory(DefaultMediaSourceFactory(CacheDataSourceFactory.create(CXT)))
        .build()

    private var currentPosition: Long = 0

    init { initPlayer() }

    fun getCurrentAudio(): MediaItem? {
        return player.currentMediaItem
    }

    fun play(audio: IAudio?){
        if(audio == null || !audio.isValid()) {
            stop()
            return
        }
        val mediaItem = audio.asMediaItem()
        // MediaItem equality compares content, so a matching item that is paused fails this check
        // and gets reloaded from the start.
        if(mediaItem == player.currentMediaItem && player.isPlaying) { return }

        // Clearing first leaves a one-item playlist, which REPEAT_MODE_ALL then loops endlessly.
        stop()
        player.addMediaItem(mediaItem)
        player.prepare()
        player.playWhenReady = true
        player.play()
    }
    fun stop(){
        player.stop()
        player.clearMediaItems()
        player.playWhenReady = false
    }


    fun pause(){
        currentPosition = player.currentPosition
        player.playWhenReady = false
    }


    fun restart(){
        // Without an earlier pause, currentPosition is still 0 and playback jumps to the start.
        player.seekTo(currentPosition)
        player.playWhenReady = true

    }

    fun release(){
        player.removeListener(this)
        // Once released, the ExoPlayer cannot be reused, so this must be the last call.
        player.release()
    }

    private fun initPlayer(){
        player.repeatMode = Player.REPEAT_MODE_ALL
        player.addListener(this)
    }
}
