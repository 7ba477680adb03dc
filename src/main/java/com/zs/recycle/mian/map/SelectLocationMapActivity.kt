/*
 * Lets the user pick a place on a map screen and hands it back to the caller. Location fixes from
 * the base class reach onReceiveLocation, which keeps the first fix that has a city and starts one
 * reverse geocode whose nearby places become mOriginData. Typed text, debounced, drives suggestion
 * searches whose hits become mSearchData. The useOriginData flag, set by showHideSearchEdit and
 * showSearchEdit, decides which of these asynchronous results may replace the list in the shared
 * adapter. Confirming returns the selected row as the "selectLocation" extra with RESULT_OK.
 */
package com.zs.recycle.mian.map

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.RelativeLayout

import androidx.recyclerview.widget.LinearLayoutManager

import com.baidu.location.BDLocation
import com.baidu.mapapi.search.core.SearchResult
import com.baidu.mapapi.search.geocode.GeoCodeResult
import com.baidu.mapapi.search.geocode.GeoCoder
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener
import com.baidu.mapapi.search.sug.SuggestionResult
import com.baidu.mapapi.search.sug.SuggestionSearch
import com.baidu.mapapi.search.sug.SuggestionSearchOption
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.textChanges
import com.recycle.zz.R
import com.zs.paypay.modulebase.utils.Display
import com.zs.recycle.mian.map.contract.MapContract
import com.zs.recycle.mian.map.presenter.MapPresenter

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import kotlinx.android.synthetic.main.activity_select_location.*

import java.util.concurrent.TimeUnit

class SelectLocationMapActivity : BaiduMapActivity<MapPresenter>(),MapContract.View{

    override fun getLayoutResID(): Int {
        return R.layout.activity_select_location
    }

    override fun createPresenter(): MapPresenter? {
        return MapPresenter(this)
    }
    /**
     * Set once the first reverse geocode is started so later fixes start no more; nothing resets
     * it.
     */
    private var isStartGeocode=false
    private var mGeoCoder: GeoCoder?=null
    private var mSuggestionSearch: SuggestionSearch?= null
    /**
     * 是否使用原始的，定位，逆地址数据
     */
    private var useOriginData=false
    /**
     * First fix whose city is non-empty; searchLocation does nothing while this is null.
     */
    private var mCurrentLocation: SelectLocation?=null
    private var mOriginData= ArrayList<SelectLocation>()
    /**
     * suggest搜索的数据
     */
    private var mSearchData=ArrayList<SelectLocation>()

    /**
     * Nothing in this class adds to this list; it is shown to clear the rows in search mode.
     */
    private var mEmptyData=ArrayList<SelectLocation>()

    private var mSearchDisposable: Disposable?=null

    val REQ_CODE_LOCATION = 111

    override fun initView() {
        super.initView()
        recycleView.adapter=mSelectLocationAdapter
        recycleView.layoutManager=LinearLayoutManager(this)
        setMapView(mapView)
        mGeoCoder= GeoCoder.newInstance()
        // Each listener is registered right after its search object is created, so results of
        // later requests reach the two listener fields below.
        mGeoCoder?.setOnGetGeoCodeResultListener(mOnGetGeoCoderResultListener)
        mSuggestionSearch= SuggestionSearch.newInstance()
        mSuggestionSearch?.setOnGetSuggestionResultListener(mOnGetSuggestionResultListener)
        // Starts collapsed, which also sets useOriginData to true so reverse-geocode places are
        // shown when they arrive.
        showHideSearchEdit()
    }

    private fun showHideSearchEdit(){
        val screenHeight= Display.getScreenHeight()
        val p= content_container.layoutParams
        if(p is RelativeLayout.LayoutParams){
            // Panel sits 40% of the screen height down, e.g. a 2000-pixel screen gives a top
            // margin of 800; other layout param types are left as they are.
            p.topMargin=(screenHeight*0.4).toInt()
            content_container.layoutParams=p
        }
        et_address.setText("")
        clickSearch.visibility=View.VISIBLE
        searchAddressContainer.visibility=View.GONE
        useOriginData=true
        closeKeyBoard(et_address)

    }



    private fun showSearchEdit(){
        val screenHeight=Display.getScreenHeight()
        val p= content_container.layoutParams
        if(p is RelativeLayout.LayoutParams){
            // Moves the panel up to 20% of the screen height to make room for the search box and
            // list.
            p.topMargin=(screenHeight*0.2).toInt()
            content_container.layoutParams=p
        }
        clickSearch.visibility=View.GONE
        searchAddressContainer.visibility=View.VISIBLE
        openKeyBoard(et_address)

        useOriginData=false
        // Clears the rows until a suggestion result arrives.
        setData(mEmptyData)

    }

    override fun onDestroy() {
        closeKeyBoard(et_address)
        // Disposing stops the debounced text search; both search objects are then destroyed.
        mSearchDisposable?.dispose()
        mGeoCoder?.destroy()
        mSuggestionSearch?.destroy()
        super.onDestroy()
    }

    override fun initListener() {
        super.initListener()
        // Each button ignores further clicks for one second after the first; confirming only
        // returns when some row is selected, otherwise the tap does nothing.
        useCurrentAddress.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe {
            val p=mSelectLocationAdapter.data.find {
                it.isSelect
            }
            if(p!=null){
                closeKeyBoard(et_address)
                val intent= Intent()
                intent.putExtra("selectLocation",p)
                setResult(Activity.RESULT_OK,intent)
                finish()
            }
        }
        cancel.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe {
            finish()
        }
        clickSearch.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe {
           showSearchEdit()
        }
        cancelSearch.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe {
            showHideSearchEdit()
            // Shows the reverse-geocode places again once search mode is left.
            setData(mOriginData)
        }
        mSelectLocationAdapter.setOnItemClickListener { adapter, view, position ->
            val p=adapter.getItem(position) as SelectLocation
            // Clears every row first so at most one row is marked selected before the whole list
            // is redrawn.
            unAllSelect()
            p.isSelect=true
            mSelectLocationAdapter.notifyDataSetChanged()
        }
        // Only the last text after 300 ms without typing is handled, on the main thread, so typing
        // "abc" quickly sends one search for "abc".
        mSearchDisposable=et_address.textChanges().map {
            it.toString()
        }.debounce(300,TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(object : Consumer<String>{
            override fun accept(t: String) {
                if(!TextUtils.isEmpty(t)){
                    searchLocation(t)
                }else{
                    // Empty text clears the list only in search mode, so the field being emptied
                    // by showHideSearchEdit leaves the places list alone.
                    if(searchAddressContainer.visibility==View.VISIBLE){
                        setData(mEmptyData)
                    }
                }
            }
        })
    }

    private fun searchLocation(keyword: String){
        val p=mCurrentLocation
        // Without a known city no suggestion is requested; citylimit(false) lets hits come from
        // outside that city.
        if(p!=null && !TextUtils.isEmpty(p.city)){
            mSuggestionSearch?.requestSuggestion(
                SuggestionSearchOption().city(p.city).keyword(keyword).citylimit(false)
            )
        }
    }


    private fun unAllSelect(){
        for(o in mSelectLocationAdapter.data){
            o.isSelect=false
        }
    }
    override fun onReceiveLocation(location: BDLocation?) {
        super.onReceiveLocation(location)
        //不跑多个
        if(location!=null){
            // A fix with an empty city leaves mCurrentLocation null, so a later fix can still fill
            // it.
            if(mCurrentLocation==null){
                val p=SelectLocation()
                p.address=location.addrStr
                p.latitude= location.latitude
                p.longitude=location.longitude
                p.city=location.city
                if(!TextUtils.isEmpty(p.city)){
                    mCurrentLocation=p
                }
            }
            // Fixes with a 0.0 latitude or longitude are skipped; the reverse geocode asks for
            // places within a radius of 500 and runs only once.
            if(location.latitude!=0.0 && location.longitude!=0.0){
                if(!isStartGeocode){
                    val lng= com.baidu.mapapi.model.LatLng(location.latitude,location.longitude)
                    mGeoCoder?.reverseGeoCode(
                        ReverseGeoCodeOption().location(lng).newVersion(1).radius(500))
                    isStartGeocode=true
                }
            }
        }
    }

    /**
     * Replaces the shared adapter's rows and makes the list visible.
     */
    private fun setData(data:List<SelectLocation>){
        recycleView.visibility=View.VISIBLE
        mSelectLocationAdapter.setList(data)
        mSelectLocationAdapter.notifyDataSetChanged()
    }


    private var mSelectLocationAdapter=SelectLocationAdapter()


    /**
     * 原始逆地址的监听
     */
    var mOnGetGeoCoderResultListener:OnGetGeoCoderResultListener=object : OnGetGeoCoderResultListener{
        override fun onGetGeoCodeResult(geoCodeResult: GeoCodeResult) {

        }

        override fun onGetReverseGeoCodeResult(reverseGeoCodeResult: ReverseGeoCodeResult) {
            if(reverseGeoCodeResult.error!= SearchResult.ERRORNO.NO_ERROR){
                return
            }
            val poiList=reverseGeoCodeResult.poiList
            if(poiList!=null){

                // Entries with a null location are left out.
                poiList.filter { it.location!=null }.forEach {
                    val o=SelectLocation()
                    o.address=it.address
                    o.name=it.name
                    if(it.location!=null){
                        o.latitude=it.location.latitude
                        o.longitude=it.location.longitude
                    }
                    // Places are appended to mOriginData.
                    mOriginData.add(o)
                }
                // The first place is preselected so confirming works without a tap.
                if(mOriginData.isNotEmpty()){
                    mOriginData[0].isSelect=true
                }
                // In search mode the places are shown when the user cancels search.
                if(useOriginData){
                    setData(mOriginData)
                }
            }
        }
    }

    /**
     * 搜索时，监听
     */
    var mOnGetSuggestionResultListener:OnGetSuggestionResultListener= object :OnGetSuggestionResultListener{
        override fun onGetSuggestionResult(result: SuggestionResult?) {
            if(result==null){
                return
            }
            // Only RESULT_NOT_FOUND stops here; other error codes still go on to read the
            // suggestions.
            if(result.error==SearchResult.ERRORNO.RESULT_NOT_FOUND){
                return
            }
            val suggestions=result.allSuggestions
            // Earlier hits are dropped before the new ones are added.
            mSearchData.clear();
            suggestions?.forEach {
                // Hits with a null point or a 0.0 latitude are skipped; the first kept hit is
                // preselected below.
                if(it.pt!=null){
                    if(it.pt.latitude!=0.0){
                        Log.d(TAG,"${it.address} ${it.key} ${it.city} ${it.district} ")
                        val p=SelectLocation()
                        p.address=it.address
                        p.name=it.key
                        p.latitude=it.pt.latitude
                        p.longitude=it.pt.longitude
                        mSearchData.add(p)
                    }
                }

            }
            if(mSearchData.isNotEmpty()){
                mSearchData[0].isSelect=true
            }
            // Results arriving after search was cancelled stay in mSearchData but are not shown.
            if(!useOriginData){
                Log.d(TAG," 放入sug搜索数据 ")
                setData(mSearchData)
            }
        }
    }
}
