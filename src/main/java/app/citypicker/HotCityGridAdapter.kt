/*
 * Supplies the hot-city grid shown in the second row of CityListAdapter. At construction a fixed
 * default list of names is replaced by the entries parsed from HOT_CITIES whenever that parse
 * yields any. Each grid cell shows one name in a recycled TextView.
 */
package app.citypicker

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import com.zaaach.citypicker.R

import org.json.JSONArray

class HotCityGridAdapter(private val context: Context) : BaseAdapter() {
  private val cities: ArrayList<String> = ArrayList()

  init {
    // These default names are kept only if the parsed list comes back empty.
    cities.add("全国")
    cities.add("广州")
    cities.add("深圳")
    cities.add("东莞")
    cities.add("惠州")
    cities.add("杭州")
    cities.add("重庆")
    cities.add("厦门")
    cities.add("成都")
    cities.add("长沙")
    cities.add("珠海")
    cities.add("汕头")
    cities.add("佛山")
    cities.add("中山")
    cities.add("南宁")

    val hots = loadHotCities(context)
    if (!hots!!.isEmpty()) {
      cities.clear()
      cities.addAll(hots)
    }
  }


  /**
   * Parses HOT_CITIES as a JSON array and turns each element into a string, returning null on a
   * parse error.
   */
  private fun loadHotCities(context: Context?): List<String>? {
    val cityList: MutableList<String> = ArrayList<String>()
    try {
      val hotCities = JSONArray(HOT_CITIES)
      val size = hotCities.length()
      for (i in 0 until size) {
        cityList.add(hotCities[i].toString())
      }
    } catch (e: Exception) {
      e.printStackTrace()
      return null
    }
    return cityList
  }

  override fun getItem(position: Int): String {
    return cities[position]
  }

  override fun getItemId(position: Int): Long {
    return position.toLong()
  }

  override fun getCount(): Int {
    return cities.size
  }

  /**
   * Reuses convertView when it is given, reading its HotCityViewHolder back from the tag.
   */
  override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
    var view: View
    var holder: HotCityViewHolder
    if (convertView == null) {
      view = LayoutInflater.from(context).inflate(R.layout.cp_item_hot_city_gridview, parent, false)
      holder = HotCityViewHolder()
      holder.nameView = view.findViewById(R.id.tv_hot_city_name)
      view.tag = holder
    } else {
      view = convertView!!
      holder = convertView.tag as HotCityViewHolder
    }

    holder.nameView!!.setText(cities[position])
    return view
  }

  class HotCityViewHolder {
    var nameView: TextView? = null
  }

  companion object {
    private const val HOT_CITIES =
        "[\"全国\",\"广州\",\"深圳\",\"东莞\",\"惠州\",\"珠海\",\"汕头\",\"佛山\",\"中山\",\"南宁\",\"杭州\",\"厦门\",\"长沙\",\"重庆\",\"成都\"]"
  }
}
