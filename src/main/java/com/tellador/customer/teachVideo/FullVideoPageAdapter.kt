/*
 * Pages full-screen lesson videos, one fragment per entry in a list held by an AsyncListDiffer.
 * submitList hands a new list to the differ, which diffs it off the main thread and reports the
 * changes back to this adapter. Item ids are computed from each entry, so FragmentStateAdapter can
 * keep fragments across list changes. Each new fragment gets the lesson and video ids passed to
 * the constructor, the current image loader, and a provider that reads entries from the differ's
 * list. Created fragments are tracked by position, weakly in a map and through the activity's
 * fragment manager in a shared bundle, so getExistingFragment can find them again.
 */
package com.tellador.customer.teachVideo

import android.os.Bundle
import android.widget.ImageView
import androidx.collection.ArrayMap
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.example.videoplaymodule.preload.VideoPreloadHelper
import com.tellador.customer.model.entity.res.LessonContentModel
import java.lang.ref.WeakReference

class FullVideoPageAdapter(activity: FragmentActivity, private var lessonId: Int,
                           private var lessonVid: Int) :
    FragmentStateAdapter(activity) {
    /**
     * Built on first use, which is the first created page whose url starts with "http".
     */
    private val preloadHelper by lazy {
        VideoPreloadHelper()
    }

    private var attachedRecyclerView: RecyclerView? = null
    /**
     * Holds only fragment references written by putFragment under "##fra<position>" keys;
     * getExistingFragment reads them back.
     */
    private val stateBundle = bundleOf()
    /**
     * References are weak so this map does not keep destroyed fragments alive; onDestroy clears
     * the reference but leaves the key.
     */
    private val fragmentRefs = ArrayMap<Int, WeakReference<Fragment>>()

    /**
     * Linear scan that recomputes the id of every entry, so each call costs O(list size).
     */
    private fun hasItemId(itemId: Long): Boolean {
        return differ.currentList.indexOfFirst { computeItemId(it) == itemId } >= 0
    }

    /**
     * Also accepts ids from 0 until itemCount, the fallback getItemId returns for out-of-range
     * positions; with 3 items, id 2 counts as contained even if no entry hashes to 2.
     */
    override fun containsItem(itemId: Long): Boolean {
        return hasItemId(itemId) || itemId in 0 until itemCount
    }

    private val fragmentManager: FragmentManager = activity.supportFragmentManager
    /**
     * The position is captured once, so the arguments, bundle key and map slot stay tied to the
     * position this fragment was created at.
     */
    override fun createFragment(position: Int): Fragment {
        val f = VideoFullFullPageFragmentNewStyle()
        val arguments = Bundle()
        arguments.putInt("adapterPos", position)
        f.arguments = arguments
        f.setLastLessonIdOf(lessonId)
        f.setLastVideoIdOf(lessonVid)
        f.setImageLoaderOf(imageLoadListener)
        f.setLessonProvider(object : VideoFullFullPageFragmentNewStyle.LessonProvider {
            // Falls back to index 0 while no positionProvider is set.
            override fun getCurrentIndex(): Int = positionProvider?.invoke() ?: 0

            override fun getLessonAt(position: Int): LessonContentModel? = getContentAt(position = position)
        })
        fragmentRefs[position] = WeakReference(f)
        // Saving on both create and resume refreshes the bundle entry each time the fragment comes
        // back to the foreground.
        f.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                fragmentManager.putFragment(stateBundle, "##fra$position", f)
            }

            // Only the weak reference is cleared; the bundle entry stays, and getExistingFragment
            // catches the failure when that key is looked up later.
            override fun onDestroy(owner: LifecycleOwner) {
                if (fragmentRefs.containsKey(position)) {
                    fragmentRefs[position]?.clear()
                }
            }

            override fun onResume(owner: LifecycleOwner) {
                fragmentManager.putFragment(stateBundle, "##fra$position", f)
            }
        })
        val lessonContentModel = getContentAt(position)
        // A null url becomes "", which fails the check, so the non-null assertions below run only
        // for a real url.
        if ((lessonContentModel?.url ?: "").startsWith("http")) {
            preloadHelper.preloadUrl(lessonContentModel!!.url!!)
        }
        return f
    }

    /**
     * Tries the fragment manager first and falls back to the weak map only when that returns null;
     * if the lookup throws, the result is null without consulting the map.
     */
    fun getExistingFragment(pos: Int): Fragment? {
        return try {
            fragmentManager.getFragment(stateBundle, "##fra$pos") ?: fragmentRefs[pos]?.get()
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        }
    }

    fun getContentAt(position: Int): LessonContentModel? {
        if (itemCount <= 0) return null
        if (position < 0 || position >= itemCount) return null
        return differ.currentList[position]
    }

    override fun getItemCount(): Int = differ.currentList.size
    /**
     * Out-of-range positions fall back to the position itself, which containsItem accepts.
     */
    override fun getItemId(position: Int): Long {
        val lessonContent = getContentAt(position) ?: return position.toLong()
        return computeItemId(lessonContent)
    }

    /**
     * Sums the url hash (0 for a null url), id and vid, then widens the sum; for example url hash
     * 100, id 5 and vid 7 give 112, and different entries can produce the same id.
     */
    fun computeItemId(item: LessonContentModel): Long = (item.url.hashCode() + item.id + item.vid).toLong()

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        attachedRecyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        attachedRecyclerView = null
    }

    /**
     * The optional runnable runs once the new list has been committed to the differ.
     */
    fun submitList(list: List<LessonContentModel>, runnable: Runnable? = null) {
        val differ = differ
        differ.submitList(list, runnable)
    }

    private fun onCurrentListChanged(
        previousList: List<LessonContentModel>,
        currentList: List<LessonContentModel>
    ) {
    }

    var positionProvider: (() -> Int)? = null
    /**
     * Read when a fragment is created, so it must be set before pages are built; fragments created
     * earlier keep the old value.
     */
    var imageLoadListener: ((String, WeakReference<ImageView>) -> Unit)? = null
    fun getCurrentList(): List<LessonContentModel> = differ.currentList
    /**
     * Entries are the same item when id and vid match, and they are unchanged when they are equal.
     */
    private val diffCallback = object : DiffUtil.ItemCallback<LessonContentModel>() {
        override fun areItemsTheSame(
            oldItem: LessonContentModel,
            newItem: LessonContentModel
        ): Boolean {
            return oldItem.id == newItem.id && oldItem.vid == newItem.vid
        }

        override fun areContentsTheSame(
            oldItem: LessonContentModel,
            newItem: LessonContentModel
        ): Boolean {
            return oldItem == newItem
        }

        // For entries with matching id and vid it returns a constant non-null payload, so the
        // change is sent to the adapter with a payload instead of null.
        override fun getChangePayload(
            oldItem: LessonContentModel,
            newItem: LessonContentModel
        ): Any? {
            return if (oldItem.id == newItem.id && oldItem.vid == newItem.vid) {
                111
            } else {
                super.getChangePayload(oldItem, newItem)
            }
        }
    }

    /**
     * Must be declared after diffCallback because initializers run top-down;
     * AdapterListUpdateCallback forwards inserts, removals, moves and changes to this adapter.
     */
    val differ: AsyncListDiffer<LessonContentModel> =
        AsyncListDiffer(AdapterListUpdateCallback(this), AsyncDifferConfig.Builder(diffCallback).build())

    /**
     * Runs after differ is initialized because init blocks run in declaration order.
     */
    init {
        differ.addListListener { previousList, currentList ->
            onCurrentListChanged(previousList, currentList)
        }
    }

}
