/*
 * Shows one photo of a pager in a zoomable view and wires its toolbar actions. Arguments built by
 * newInstance are read back in onCreate, where the fragment also registers on the default EventBus
 * until onDestroy. onViewCreated then uses those values to pick which buttons show, load the image
 * with Glide and set the title counter. The collect button works over the bus: onViewCreated posts
 * a tag 10001 request with the file's stored path, onEvent takes the tag 10002 reply for the
 * matching path, and a tap posts tag 10003 with the flipped state. Button clicks go through
 * PhotoActionClickListener by action number, or through DownloadRecordClickListener.
 */
package com.obsavel.ijkplayer_ui

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide
import com.github.chrisbanes.photoview.PhotoView
import com.obsavel.ijkplayer_ui.bean.VideoFileData
import com.obsavel.ijkplayer_ui.event.DownloadRecordEvent
import com.obsavel.ijkplayer_ui.event.PayerEvent

import donwloader.fb.storysaver.fbdownloader.R
import app.download.ShareHelper

import java.io.File

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PhotoFragment : Fragment() {

    /**
     * Filled from the arguments in onCreate; onViewCreated sets up views and listeners only when
     * it is non-null.
     */
    var videoFileData: VideoFileData? = null
    /**
     * Shown as the left number of the title, and a value of 0 hides the title.
     */
    var position: Int? = null
    var count: Int? = null
    var showDownloadRecord: Boolean? = null
    /**
     * Fallback tag the pager adapter uses when the photo has neither a path nor a uri.
     */
    val fragmentTag = "PhotoFragment"
    companion object {

        @JvmStatic
        fun newInstance(
            videoFileData: VideoFileData,
            position: Int, count: Int,
            showDownloadRecord: Boolean,
        ): PhotoFragment {
            // The values travel in the arguments bundle so they survive recreation of the
            // fragment, and these keys must match the ones read in onCreate.
            return PhotoFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("intent_video_photo_data", videoFileData)
                    putInt("intent_video_photo_position", position)
                    putInt("intent_video_photo_count", count)
                    putBoolean("is_Show_Download_Record", showDownloadRecord)
                }
            }
        }

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here and unregistered in onDestroy, so the subscription spans the fragment's
        // whole lifetime, not only its view's.
        EventBus.getDefault().register(this)
        videoFileData = arguments?.getParcelable("intent_video_photo_data")
        // Missing keys read as 0 and false, so position and count are null only when there are no
        // arguments at all.
        position = arguments?.getInt("intent_video_photo_position", 0)
        count = arguments?.getInt("intent_video_photo_count", 0)
        showDownloadRecord = arguments?.getBoolean("is_Show_Download_Record", false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_photo,container,false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: PayerEvent) {
        when (event.getTag()) {
            // Collect state of a file, answering the request sent from onViewCreated
            10002 -> {
                val bundle = event.bundle!!
                val isCollectVideo = bundle.getBoolean("isVideoCollect")
                val videoPath = bundle.getString("videoPath")
                // A reply reaches every registered fragment, so only the one whose stored path
                // matches applies it. That fragment shows the icon and makes its selected flag
                // mirror the collect state.
                if (videoFileData != null && videoPath == videoFileData!!.filePathSaveInDb) {
                    requireView().findViewById<ImageView>(R.id.ivVideoCollection)!!.visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.ivVideoCollection)!!.isSelected = isCollectVideo
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Nothing is shown or wired when no file data came in the arguments.
        videoFileData?.let {
            if (showDownloadRecord == true){
                requireView().findViewById<ImageView>(R.id.ivPhotoDownloadRecord)!!.visibility = View.VISIBLE
            }else{
                requireView().findViewById<ImageView>(R.id.ivPhotoDownloadRecord)!!.visibility = View.GONE
            }
            // The uri is preferred and the path string is the fallback, and the resulting type
            // decides both the button layout and how sharing works.
            val photo: Any? = it.uri ?: it.path
            // Remote images offer download only. Local paths containing a separator followed by
            // "safe" offer no action. Anything else offers share, and the collect icon appears
            // once the reply arrives.
            if (photo is String && photo.startsWith("http")){
                requireView().findViewById<ImageView>(R.id.ivPhotoDownload)!!.visibility = View.VISIBLE
                requireView().findViewById<ImageView>(R.id.ivPhotoShare)!!.visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.ivVideoCollection)!!.visibility = View.GONE
            }else if (photo is String && photo.contains(File.separator+"safe")){
                requireView().findViewById<ImageView>(R.id.ivPhotoDownload)!!.visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.ivPhotoShare)!!.visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.ivVideoCollection)!!.visibility = View.GONE
            }else{
                requireView().findViewById<ImageView>(R.id.ivPhotoDownload)!!.visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.ivPhotoShare)!!.visibility = View.VISIBLE
                // Ask for the collect state of this file; the answer arrives in onEvent
                var bundle = Bundle()
                bundle.putString("videoPath",videoFileData!!.filePathSaveInDb)
                EventBus.getDefault().post(PayerEvent(10001, bundle))
            }
            Glide.with(this).load(photo).into(requireView().findViewById<PhotoView>(R.id.photoView)!!)
            // Example: position 3 and count 10 give the title "3/10", while a null value, position
            // 0 or count 0 hides it.
            if (position == null || count == null || position == 0) {
                requireView().findViewById<AppCompatTextView>(R.id.tvPhotoTitle)!!.visibility = View.GONE
            } else {
                if (count != 0) {
                    requireView().findViewById<AppCompatTextView>(R.id.tvPhotoTitle)!!.apply {
                        text = "$position/$count"
                        visibility = View.VISIBLE
                    }
                } else {
                    requireView().findViewById<AppCompatTextView>(R.id.tvPhotoTitle)!!.visibility = View.GONE
                }
            }
            requireView().findViewById<AppCompatImageView>(R.id.ivPhotoBack)!!.setOnClickListener(
                PhotoActionClickListener(this, 0))
            requireView().findViewById<ImageView>(R.id.ivPhotoDownload)!!.setOnClickListener(
                PhotoActionClickListener(this, 1))
            requireView().findViewById<ImageView>(R.id.ivPhotoShare)!!.setOnClickListener {
                // The captured value decides how sharing is done, and any other type does nothing.
                when (photo) {
                    is Uri -> ShareHelper.shareUri(activity, photo, "image/*", "share")
                    is String -> ShareHelper.shareFile(activity, File(photo), "image/*", "share")
                }
            }
            requireView().findViewById<ImageView>(R.id.ivPhotoDownloadRecord)!!.setOnClickListener(
                DownloadRecordClickListener)
            requireView().findViewById<PhotoView>(R.id.photoView)!!.setOnClickListener(
                PhotoActionClickListener(this, 2))

            requireView().findViewById<ImageView>(R.id.ivVideoCollection)!!.setOnClickListener(
                PhotoActionClickListener(this, 3))
        }
    }

    /**
     * A singleton, because it needs no fragment state; it only posts a DownloadRecordEvent on the
     * default bus.
     */
    object DownloadRecordClickListener:View.OnClickListener{
        override fun onClick(v: View?) {
            EventBus.getDefault().post(DownloadRecordEvent())
        }

    }

    /**
     * Action numbers: 0 closes the activity, 1 downloads, 2 toggles the top bar and 3 asks to flip
     * the collect state.
     */
    class PhotoActionClickListener(val fragment: PhotoFragment, private val action: Int) : View.OnClickListener {

        override fun onClick(v: View?) {
            when (action) {
                0 -> fragment.activity?.finish()
                // Download works only when the host activity is VideoPhotoActivity; otherwise the
                // tap does nothing.
                1 -> fragment.activity?.apply {
                    if (this is VideoPhotoActivity) {
                        downloadPhoto()
                    }
                }
                // Tapping the photo toggles the top bar, and a missing view or bar is skipped by
                // the null checks.
                2 -> fragment.view?.findViewById<LinearLayout>(R.id.llPhotoTop)?.apply {
                    visibility = if (visibility != View.VISIBLE) View.VISIBLE else View.GONE
                }
                3 -> {
                    fragment.videoFileData?.let {
                        val llCollectVideo =
                            fragment.requireView().findViewById<ImageView>(R.id.ivVideoCollection)!!
                        // The selected flag holds the last state applied in onEvent, and the
                        // request asks for its opposite. The icon is not changed here; onEvent
                        // updates it from the reply.
                        val isCollectVideo = llCollectVideo.isSelected
                        val bundle = Bundle()
                        bundle.putString("videoPath", it.filePathSaveInDb)
                        bundle.putBoolean("setCollect", !isCollectVideo)
                        EventBus.getDefault().post(PayerEvent(10003, bundle))
                    }
                }
            }
        }
    }
}
