/*
 * Backs a city-picker list in which row 0 shows the location, row 1 holds a grid of hot cities,
 * and every later row is a city name with an optional letter header. The constructor copies the
 * given cities behind two fixed entries and records where each first pinyin letter starts. What
 * the location row shows and does depends on locateState and locatedCity, and setLocateState
 * updates both and then asks for a rebind. Taps from any kind of row go to the single listener set
 * through setOnCityPickListener, and nothing is reported while that listener is null.
 */
package app.citypicker

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import com.zaaach.citypicker.R
import com.zaaach.citypicker.view.WrapHeightGridView

import org.json.JSONArray

import com.zaaach.citypicker.model.City
import com.zaaach.citypicker.utils.AssetFileReader
import com.zaaach.citypicker.utils.PinyinHelper

class CityListAdapter constructor(mContext: Context, list: List<City>?) : BaseAdapter() {
  private val context: Context
  private val inflater: LayoutInflater
  private val cities: MutableList<City> = ArrayList()
  /**
   * Maps a first letter to the index of the first row that starts with it, and
   * getPositionForLetter reads it.
   */
  private val letterPositions = HashMap<String?, Int>()
  /**
   * Holds a letter only at indexes where a new letter group begins, and null everywhere else.
   */
  private val letters: Array<String?>
  private var listener: OnCityPickListener? = null
  /**
   * One of LOCATING, LOCATE_SUCCESS or LOCATE_FAILED, and it chooses both the location row's text
   * and what tapping that row does.
   */
  private var locateState: Int = 0
  /**
   * Written by loadCitiesContaining and read only when the state is LOCATE_FAILED.
   */
  private var locateFound: Boolean = false
  private var locatedCity: String? = null

  init {
    locateState = LOCATING
    locateFound = true
    context = mContext
    inflater = LayoutInflater.from(mContext)
    if (list != null && list.isNotEmpty()) {
      cities.addAll(list)
    }
    // Inserting at 0 and 1 moves the caller's cities to index 2 onward, which matches
    // getItemViewType treating positions 0 and 1 as special rows.
    cities.add(0, City("定位", "0"))
    cities.add(1, City("热门", "1"))

    val size = cities.size
    letters = arrayOfNulls(size)
    for (i in 0 until size) {
      val letter = PinyinHelper.getFirstLetter(cities[i].pinyin)
      // A group starts where the first letter differs from the previous row's, and index 0 is
      // compared against an empty string. For example, first letters A, A, B at indexes 2 to 4
      // record A at 2 and B at 4, as long as index 1 does not also start with A.
      if (!TextUtils.equals(letter, if (i >= 1) PinyinHelper.getFirstLetter(cities[i - 1].pinyin) else "")) {
        letterPositions[letter] = i
        letters[i] = letter
      }
    }
  }

  /**
   * Reads the cityList asset as a JSON array and collects its entries up to and including the
   * first one that contains probablyIn. locateFound ends true when such an entry exists and false
   * when the whole array holds none. An empty array or a parse error leaves locateFound unchanged,
   * and a parse error returns null.
   */
  private fun loadCitiesContaining(context: Context, probablyIn: String?): List<String>? {
    val cities: MutableList<String> = ArrayList()
    val json: String = AssetFileReader.read(context, "cityList")
    try {
      val a = JSONArray(json)
      val size = a.length()
      for (i in 0 until size) {
        cities.add(a[i].toString())
        if (a[i].toString().contains(probablyIn!!)) {
          locateFound = true
          break
        } else {
          locateFound = false
        }
      }
      return cities
    } catch (e: Exception) {
      e.printStackTrace()
      return null
    }

  }

  fun setOnCityPickListener(listener: OnCityPickListener?) {
    this.listener = listener
  }

  override fun getItem(position: Int): City {
    return cities[position]
  }

  override fun getItemId(position: Int): Long {
    return position.toLong()
  }

  override fun getCount(): Int {
    return cities.size
  }

  override fun getItemViewType(position: Int): Int {
    // Positions 0 and 1 each get their own type and every later position shares type 2, so
    // getViewTypeCount must stay 3.
    return Math.min(position, 2)
  }

  override fun getViewTypeCount(): Int {
    return 3
  }

  fun getPositionForLetter(letter: String?): Int {
    // Returns -1 when no row starts with the letter.
    return letterPositions[letter]?:-1
  }

  override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
    val type = getItemViewType(position)
    if (type == 0) {//city locate
      // Rows of type 0 and type 1 are inflated fresh on every call and never reuse convertView.
      val view = inflater.inflate(R.layout.cp_view_locate_city, parent, false)
      val layout: ViewGroup = view.requireViewById(R.id.layout_locate)
      val loCity: TextView = view.requireViewById(R.id.tv_located_city)
      // In LOCATE_SUCCESS the row shows the city saved under key city in the lg preferences, or an
      // empty string when none is saved.
      val currentCity = context.getSharedPreferences("lg", Context.MODE_PRIVATE)
          .getString("city", "")
      when (locateState) {
        LOCATING -> {
          loCity.setText(context.getString(R.string.cp_locating))
        }
        LOCATE_SUCCESS -> {
          loCity.setText(currentCity)
        }
        LOCATE_FAILED -> {
          // Only the effect on locateFound matters here: the row shows locatedCity when the asset
          // lists a matching entry, and the fixed fallback label otherwise.
          loadCitiesContaining(context, locatedCity)
          if (locateFound) {
            loCity.setText(locatedCity)
          } else {
            loCity.setText("全国")
          }
        }
      }
      // In LOCATE_SUCCESS a tap asks for a new locate, in LOCATE_FAILED it picks locatedCity, and
      // while LOCATING it does nothing.
      layout.setOnClickListener {
        if (locateState == LOCATE_SUCCESS) {
          if (listener != null) {
            listener!!.onLocateRequest()
          }
        } else if (locateState == LOCATE_FAILED) {
          if (listener != null) {
            listener!!.onCityPick(locatedCity)
          }
        }
      }
      return view
    } else if (type == 1) {//hot city grid view
      val view = inflater.inflate(R.layout.cp_view_hot_city, parent, false)
      val hot: WrapHeightGridView = view.requireViewById(R.id.gridview_hot_city)
      // A new grid adapter is built on every bind, and a click reports that adapter's string at
      // the tapped position.
      val hotCityAdapter = HotCityGridAdapter(context)
      hot.setAdapter(hotCityAdapter)
      hot.setOnItemClickListener { parent, view, position, id ->
        if (listener != null) {
          listener!!.onCityPick(hotCityAdapter.getItem(position))
        }
      }
      return view
    } else {
      var view: View
      var holder: CityViewHolder
      // A recycled row already carries its CityViewHolder in the tag, so only a new row needs its
      // views looked up.
      if (convertView == null) {
        view = inflater.inflate(R.layout.cp_item_city_listview, parent, false)
        holder = CityViewHolder()
        holder.letterView = view.findViewById(R.id.tv_item_city_listview_letter)
        holder.nameView = view.findViewById(R.id.tv_item_city_listview_name)
        view.tag = holder
      } else {
        view = convertView!!
        holder = convertView.tag as CityViewHolder
      }
      if (position >= 1) {
        // A null city name is both shown and reported as an empty string.
        val city = cities[position].name ?: ""
        holder.nameView!!.setText(city)
        val letter = PinyinHelper.getFirstLetter(cities[position].pinyin)
        val lastLetter = if (position >= 1) PinyinHelper.getFirstLetter(cities[position - 1].pinyin) else ""
        // Shows the letter header only on the first row of a group, using the same rule init uses
        // to fill letterPositions.
        if (!TextUtils.equals(letter, lastLetter)) {
          holder.letterView!!.setVisibility(View.VISIBLE)
          holder.letterView!!.setText(letter)
        } else {
          holder.letterView!!.setVisibility(View.GONE)
        }

        holder.nameView!!.setOnClickListener(View.OnClickListener { v ->
          if (listener != null) {
            listener!!.onCityPick(city)
          }
        })
      }
      return view
    }
  }

  fun setLocateState(state: Int, data: String?) {
    locateState = state
    locatedCity = data
    // Makes getView rebuild the location row with the new state and text.
    notifyDataSetChanged()
  }

  class CityViewHolder {
    var letterView: TextView? = null
    var nameView: TextView? = null
  }

  interface OnCityPickListener {
    /**
     * Receives a city name from the location row, the hot grid or a list row.
     */
    fun onCityPick(cityName: String?)
    /**
     * Called when the location row is tapped after a successful locate.
     */
    fun onLocateRequest()
  }

  companion object {
    const val LOCATING: Int = 111 // 定位中
    const val LOCATE_SUCCESS: Int = 666 // 定位成功
    const val LOCATE_FAILED: Int = 888 // 定位失败
  }
}
