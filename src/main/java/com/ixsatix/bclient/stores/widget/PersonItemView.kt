/*
 * A RelativeLayout row for a personal-center list that inflates a layout with an icon, main text,
 * sub text, right arrow and bottom line, then adds an optional sub icon and an optional EditText
 * as extra children. Every constructor calls applyAttributes, which reads XML attributes into the
 * properties, binds the layout, and then applies the stored values to the views directly. Property
 * setters push changes into the bound views only once binding exists; calls made while attributes
 * are being read just store the value. Clicks on the sub icon and on the sub text share one
 * listener and fall back to a click on the whole row.
 */
package com.ixsatix.bclient.stores.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.example.commonModel.databinding.LayoutPersonCenterItemBinding
import com.ixsatix.bclient.stores.enhance.AppEt
import com.aoaojao.app.global.R

/**个人中心Item栏目*/
class PersonItemView : RelativeLayout {

    /**
     * Shared click routing for the sub icon and the sub text: when subIconOnClickListener is set
     * it gets the click, otherwise the row itself performs a click so its own OnClickListener
     * fires.
     */
    companion object{
        /**subIconClick*/
        private fun onSubIconClick(view:PersonItemView,v:View){
            //callback
            view.subIconOnClickListener?.onClick(v)
            if (view.subIconOnClickListener == null) {
                view.performClick()
            }
        }
        /**subTextClick*/
        private fun onSubTextClick(view:PersonItemView,v: View){
            //callback
            view.subIconOnClickListener?.onClick(v)
            if (view.subIconOnClickListener == null) {
                view.performClick()
            }
        }
    }
    /**
     * Assigned in applyAttributes after the attributes are read; until then isBound is false and
     * the setters only store their values.
     */
    private lateinit var binding: LayoutPersonCenterItemBinding
    /**view item main text Str*/ var title:String? = null
        set(value) {
            field = value
            // Null leaves the text view's current text and visibility as they are.
            if (value == null || !isBound) return
            binding.text.text = value
            binding.text.visibility = View.VISIBLE
        }
    /**view item sub text Str*/ var subTitleString:String? = null
        set(value) {
            field = value
            if (value == null || !isBound) return
            binding.subText.text = value
            binding.subText.visibility = View.VISIBLE
        }
    /**
     * Resource id, where -1 means none; setting it after binding changes the image but not the
     * icon view's visibility, which applyAttributes turns on only for a value present at
     * construction.
     */
    var iconRes:Int ? = null
        set(value) {
            field = value
            if (value == null || !isBound) return
            binding.iconIv.setImageResource(value)
        }

    /**(right Arrow imageView) replace to subImageView*/var subIconRes:Int ? = null
    /**subImageView创建时的图片*/ var rightArrowDrawableRes = -1
    /**副图标view*/ var subImageView: ImageView ?= null
    /**
     * Read only during construction (applyAttributes and createSubImageView), so changing it
     * afterwards moves neither the arrow nor the sub text.
     */
    var showArrow = false
    var showBottomLine = false
        set(value) {
            field = value
            if (!isBound) return
            binding.bottomLineV.visibility = if (value) View.VISIBLE else View.GONE
            // Margins are applied only when the line becomes visible; hiding it leaves its margins
            // as they were.
            if (value) applyBottomLineMargins()
        }

    /**底部分割线背景*/ var bottomLineBackground: Drawable? = null
        set(value) {
            field = value
            // Ignored while the bottom line is hidden, and turning showBottomLine on later does
            // not apply a background stored here.
            if (!showBottomLine || value == null || !isBound) return
            binding.bottomLineV.background = value
        }
    /**底部分割线左右margin*/ var dividerMargin = 0
        set(value) {
            field = value
            if (isBound && showBottomLine) applyBottomLineMargins()
        }
    /**是否要输入框*/ var showInputEt = false
    /**输入框提示*/ var editextHint:String ? = ""
    /**输入框view*/ var editTextView: EditText? = null
    /**subImageView和subText的点击监听*/
    var subIconOnClickListener: View.OnClickListener? = null
    /**subText的hint*/ var subHintText = ""
        set(value) {
            field = value
        }
    /**hint颜色*/ var subHintColor = Color.WHITE
    /**mainText的hint*/ var mainHintText = ""
        set(value) {
            field = value
        }
    /**mainText的hint颜色*/ var mainHintColor = Color.WHITE
    /**默认色值#FFCCCCCC*/ var subTextColor = Color.parseColor("#FFCCCCCC")
        set(value) {
            field = value
            if (!isBound) return
            binding.subText.setTextColor(value)
        }
    /**默认色值#FF333333*/ var mainTextColor = Color.parseColor("#FF333333")
        set(value) {
            field = value
            if (!isBound) return
            binding.text.setTextColor(value)
        }
    /**左边主要字体大小(px)*/ var mainTextSize = 0F
        set(value) {
            field = value
            if (!isBound) return
            binding.text.setTextSize(TypedValue.COMPLEX_UNIT_PX,value)
        }
    /**右边次要字体大小(px)*/ var subTextSize = 0F
        set(value) {
            field = value
            if (!isBound) return
            binding.subText.setTextSize(TypedValue.COMPLEX_UNIT_PX,value)
        }
    /**
     * Lets the setters be called during applyAttributes, before binding is assigned, without
     * touching the lateinit binding.
     */
    private val isBound:Boolean
    get() = ::binding.isInitialized

    /**
     * Kotlin runs the property initializers before this body, so applyAttributes sees the
     * defaults, such as mainTextColor #FF333333, as its fallback values.
     */
    constructor(context: Context) : super(context) {
        applyAttributes(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        applyAttributes(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        applyAttributes(attrs)
    }


    /**读取属性并初始化布局*/
    private fun applyAttributes(attributeSet: AttributeSet?){
        if (attributeSet != null){
            // These assignments go through the setters, but binding is not set yet, so each only
            // stores its value; the views are filled in after binding below.
            val typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.PersonItemView)
            title = typedArray.getString(R.styleable.PersonItemView_text)
            subTitleString = typedArray.getString(R.styleable.PersonItemView_subText)
            mainTextColor = AttrUtils.readColor(this,typedArray,R.styleable.PersonItemView_mainTextColor, mainTextColor)
            subTextColor = AttrUtils.readColor(this,typedArray,R.styleable.PersonItemView_subTextColor, subTextColor)
            // getResourceId yields -1 when the attribute is absent, which is the sentinel checked
            // after binding.
            iconRes = typedArray.getResourceId(R.styleable.PersonItemView_icon,-1)
            subIconRes = typedArray.getResourceId(R.styleable.PersonItemView_subIcon,-1)
            showArrow = typedArray.getBoolean(R.styleable.PersonItemView_showArrow, showArrow)
            showInputEt = typedArray.getBoolean(R.styleable.PersonItemView_showEdit, showInputEt)
            editextHint = typedArray.getString(R.styleable.PersonItemView_android_hint)
            showBottomLine = typedArray.getBoolean(R.styleable.PersonItemView_showBottomLine, showBottomLine)
            subHintText = typedArray.getString(R.styleable.PersonItemView_subHintText) ?: ""
            subHintColor = AttrUtils.readColor(this,typedArray,R.styleable.PersonItemView_subHintColor, subHintColor)
            mainHintText = typedArray.getString(R.styleable.PersonItemView_mainHintText) ?: ""
            mainHintColor = AttrUtils.readColor(this,typedArray,R.styleable.PersonItemView_mainHintColor, mainHintColor)
            // -1 marks a missing color; opaque white is also -1 as an int, so it gives no line
            // background either.
            val lineColor = typedArray.getColor(R.styleable.PersonItemView_bottomLineColor, -1)
            if (lineColor != -1) {
                bottomLineBackground = ColorDrawable(lineColor)
            }
            // Defaults are a 15 dp divider margin and 12 sp text, converted to pixels because
            // getDimensionPixelOffset and getDimension return pixels; at density 2.0 the margin is
            // 30 px.
            val defaultMarginDp = DensityUtils.dpToPxInt(context,15F)
            dividerMargin = typedArray.getDimensionPixelOffset(R.styleable.PersonItemView_dividerMargin,defaultMarginDp)
            val defaultSp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,12F,resources.displayMetrics)
            mainTextSize = typedArray.getDimension(R.styleable.PersonItemView_mainTextSize,defaultSp)
            subTextSize = typedArray.getDimension(R.styleable.PersonItemView_subTextSize,defaultSp)
            rightArrowDrawableRes = typedArray.getResourceId(R.styleable.PersonItemView_rightArrowDrawableRes,-1)
            typedArray.recycle()
        }
        // Inflating with this as root attaches the layout's views as children of this row; the
        // binding then looks them up by id.
        binding = LayoutPersonCenterItemBinding
            .bind(inflate(context,R.layout.layout_person_center_item,this))
        // In the layout preview the text sizes are fixed at 16 dp and the input field is left out.
        if (isInEditMode){
            mainTextSize = DensityUtils.dpToPxFloat(context,16F)
            subTextSize = DensityUtils.dpToPxFloat(context,16F)
            showInputEt = false
        }
        // iconRes is null when there were no XML attributes; both null and -1 leave the icon view
        // as the layout defines it.
        val icon = iconRes ?: -1
        if (icon != -1) {
            binding.iconIv.visibility = View.VISIBLE
            binding.iconIv.setImageResource(icon)
        }
        val subIMGRes = subIconRes ?: -1
        if (subIMGRes != -1) {
            // The sub icon is an extra child of this RelativeLayout, positioned by the rules set
            // in createSubImageView.
            val imageView:ImageView = createSubImageView()
            addView(imageView)
            subImageView = imageView
            imageView.setImageResource(subIMGRes)
        }
        title?.let {
            binding.text.text = it
            binding.text.visibility = View.VISIBLE
        }
        subTitleString?.let {
            binding.subText.text = it
            binding.subText.visibility = View.VISIBLE
        }
        binding.text.setTextColor(mainTextColor)
        binding.subText.setTextColor(subTextColor)
        binding.text.setTextSize(TypedValue.COMPLEX_UNIT_PX, mainTextSize)
        binding.subText.setTextSize(TypedValue.COMPLEX_UNIT_PX, subTextSize)
        // Color.WHITE, the default, is the int -1, so a white hint color leaves the layout's own
        // hint color in place.
        if (subHintColor != -1)
            binding.subText.setHintTextColor(subHintColor)
        if (subHintText.isNotEmpty())
            binding.subText.hint = subHintText
        if (mainHintColor != -1)
            binding.text.setHintTextColor(mainHintColor)
        if (mainHintText.isNotEmpty())
            binding.text.hint = mainHintText
        // The stored line background is applied only when the line is shown.
        bottomLineBackground?.takeIf { showBottomLine }?.also { binding.bottomLineV.background = it }
        // subImageView exists only if a subIcon attribute was given.
        subImageView?.setOnClickListener {
            onSubIconClick(this,it)
        }
        //sub text Click
        binding.subText.setOnClickListener {
            onSubTextClick(this,it)
        }
        //根据有无箭头设置subText的位置
        if (!showArrow) {
            binding.rightArrowIv.visibility = View.GONE
            with(binding.subText.layoutParams as LayoutParams){
                addRule(ALIGN_PARENT_END,-1)
                removeRule(ALIGN_START)
                setMarginEnd(DensityUtils.dpToPxInt(context,15F))
                binding.subText.layoutParams = this
            }
        }
        else {
            // With an arrow the sub text is placed to the start of it with no end margin, and it
            // is made visible even when no subText was given.
            binding.rightArrowIv.visibility = View.VISIBLE
            with(binding.subText.layoutParams as LayoutParams){
                removeRule(ALIGN_PARENT_END)
                addRule(START_OF,binding.rightArrowIv.id)
                setMarginEnd(0)
                binding.subText.layoutParams = this
            }
            binding.subText.visibility = View.VISIBLE
        }
        if (showBottomLine){
            binding.bottomLineV.visibility = View.VISIBLE
            applyBottomLineMargins()
        }
        else binding.bottomLineV.visibility = View.GONE
        // The block receives the EditText that becomes editTextView; this is the only place it is
        // created, so setting showInputEt after construction adds no field.
        if (showInputEt) DensityUtils.runWithDp(context,15F){
                it.id = R.id.cusInputEt
                it.layoutParams = generateDefaultLayoutParams()
                // A row that has not been laid out yet, as during construction, defers the height
                // fix to EditTextLayoutListener, which runs it after the first layout, by which
                // time editTextView has been assigned below.
                if (!ViewCompat.isLaidOut(this) || isLayoutRequested) {
                    val parent = this
                    parent.addOnLayoutChangeListener(EditTextLayoutListener(parent))
                }
                else if (layoutParams != null && layoutParams.height > 0)
                    editTextView?.layoutParams?.apply {
                        height = -1
                        editTextView?.layoutParams = this
                    }?.run{ editTextView?.gravity = Gravity.CENTER_VERTICAL }
                // RelativeLayout's generateDefaultLayoutParams gives RelativeLayout.LayoutParams,
                // so the cast holds; the margin and centering rule are set on that object before
                // addView.
                val ep = it.layoutParams as LayoutParams
                ep.marginStart = resources.getDimensionPixelOffset(R.dimen.personal_item_view_margin_start)
                ep.addRule(CENTER_VERTICAL,-1)
                editextHint?.also(it::setHint)
                it.isFocusableInTouchMode = true
                addView(it)
                // Assigned only after addView, so withEditText and setEditTextMarginStart reach
                // the field only once it is a child.
                editTextView = it
            }
    }

    /**创建副图标ImageView*/
    private fun createSubImageView():ImageView{
        val iv = ImageView(context)
        // The default params already wrap content; without an arrow the icon sits at the parent's
        // end with a 15 dp margin, otherwise just to the start of the arrow view.
        val lp = generateDefaultLayoutParams() as LayoutParams
        lp.width = LayoutParams.WRAP_CONTENT
        lp.height = LayoutParams.WRAP_CONTENT
        if (!showArrow) {
            lp.addRule(ALIGN_PARENT_END, -1)
            lp.marginEnd = DensityUtils.dpToPxInt(context,15F)
        }
        else{
            lp.addRule(START_OF, R.id.rightArrowIv)
        }
        lp.addRule(CENTER_VERTICAL,-1)
        iv.layoutParams = lp
        iv.scaleType = ImageView.ScaleType.FIT_CENTER
        iv.adjustViewBounds = false
        iv.isClickable = true
        // This image stays only until applyAttributes sets the subIcon image right after creation;
        // any failure loading it is caught and printed.
        if (rightArrowDrawableRes != -1){
            try {
                iv.setImageResource(rightArrowDrawableRes)
            }
            catch (t:Throwable){t.printStackTrace()}
        }
        return iv
    }

    /**更新底部的分割线的左右margins*/
    private fun applyBottomLineMargins(){
        // The same dividerMargin goes to both sides, so 30 px gives a 30 px inset at start and
        // end; reassigning the params requests a new layout.
        val lp = binding.bottomLineV.layoutParams as MarginLayoutParams
        lp.marginEnd = dividerMargin
        lp.marginStart = dividerMargin
        binding.bottomLineV.layoutParams = lp
    }
    /**editText是懒加载，这个方法只要保证在设置了被添加到父view的前提下开始读写editText就可以*/
    fun withEditText(block:EditText.()->Unit){
        // Does nothing when the row was built without an input field.
        editTextView?.run(block)
    }
    /**获取子view中的第一个CheckBox*/
    fun getCheckBox():CheckBox?{
        // Only direct children are searched, in child order, so a CheckBox nested inside another
        // view is not found.
        for (i in 0 until childCount){
            if (getChildAt(i) is CheckBox) {
                return getChildAt(i) as CheckBox
            }
        }
        return null
    }
    /**获取输入框的文本内容*/
    fun getEditText():String{
        // Empty when the row has no input field; if showInputEt is turned on after construction,
        // editTextView stays null and the result is the string "null".
        return if (!showInputEt) "" else editTextView?.text.toString()
    }
    //util methods public that might use
    /**获取mainText*/
    fun getMainText():TextView = binding.text
    /**get sub text*/
    fun getSubText():TextView = binding.subText
    /**让mainText的结尾以subText的开头为锚点*/
    fun alignTitleToSubText(){
        // The main text ends before the sub text with a 12 dp gap, so the two no longer overlap on
        // the same line.
        val lp = (binding.text.layoutParams as LayoutParams).apply {
            addRule(START_OF,getSubText().id)
            setMarginEnd(AppEt.dpToPx(12F))
        }
        binding.text.layoutParams = lp
    }

    /**设置editText的marginStart*/
    fun setEditTextMarginStart(dp:Float){
        // If the EditText was never added, lps is null and nothing changes; otherwise the params
        // are edited in place and not reassigned, so the new anchor after the main text and the
        // margin show up on the field's next layout.
        val lps = editTextView?.layoutParams //如果还没有addView(这个方法可能就失效了)
        (lps as? LayoutParams?)?.apply {
            removeRule(END_OF)
            addRule(END_OF,binding.text.id)
            marginStart = DensityUtils.dpToPxInt(context,dp)
        }
    }
    /**更改subText的起始位置*/
    fun setSubTextMarginStart(dp:Float){
        // Drops the end and start anchors so the sub text follows the main text at the given dp
        // offset instead of sitting at the parent end; reassigning the params triggers a new
        // layout.
        val lps = binding.subText.layoutParams as LayoutParams
        lps.removeRule(ALIGN_PARENT_END)
        lps.removeRule(ALIGN_START)
        lps.addRule(END_OF,binding.text.id)
        lps.marginStart = DensityUtils.dpToPxInt(context,dp)
        binding.subText.layoutParams = lps
    }
}
