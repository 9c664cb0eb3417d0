package com.ellaren.alphahdwall.utils;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.telephony.TelephonyManager;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ellaren.alphahdwall.R;
import com.ellaren.alphahdwall.db.AppDatabase;
import com.ellaren.alphahdwall.fragment.CategoryListFragment;
import com.ellaren.alphahdwall.model.Category;
import com.ellaren.alphahdwall.model.Config;
import com.ellaren.alphahdwall.model.MyOwnAD;
import com.ellaren.alphahdwall.model.Wps;
import com.ellaren.alphahdwall.utils.drawee.PhotoDraweeView;
import com.ellaren.alphahdwall.utils.drawee.ThumbDraweeView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

public class AppUtils {
  private static volatile AppUtils mInstance;
  private AppDatabase mAppDatabase;
  private Context mContext;
  public static final boolean ALL_BONUS_IN_ONE_CATEGORY = true;
  public static final int EVERYTIME_SYNC_NUM=32;
  public static final int EVERYTIME_GET_DB_NUM=128;
  public static final int PERPAGE_SHOW_NUM =8;
  public static final int EVERY_GET_DB_PAGES=EVERYTIME_GET_DB_NUM/PERPAGE_SHOW_NUM;
  public static final int CHECK_BY_FIRST_TIME=6;
  public static final int CHECK_BY_TIME=5;
  public static final int FORCE_4CHECK=0,FORCE_4US_CHECK=1,FORCE_NOT_4CHECK=2;
  public static final int ORDER_NEW = 0,ORDER_HOT =1,ORDER_RANDOM=2,ORDER_SEARCH_RESULT=3,ORDER_FAVORITES=4;
  public static final int FORCE_BONUS_4US =-1,FORCE_BONUS_ALL=-2;
  public static final int WAIT_AD4CHECK_HOUR=24;
  public static final int WAIT_WPS4CHECK_HOUR=4;
  public static final String RENEW_DATE = "2019-06-12 15:00:00";
  public static String keywords="";
  public static final int THUMB_COLUMN_NUMS =2;
  public static final int THUMB_ROW_NUMS =4;
  public static int thumbWidthPIX=160,thumbHeightPIX=120;
  public static int categoryInfoWidth=1080,categoryInfoHeight=432;
  public static int screenWidthPIX=320,screenHeightPIX=480;
  public static int bigDefaultWidthPIX=1280,bigDefaultHeightPIX=800;
  public static int mServerIDX;
  public static String packageName;
  public static int categoryPermission,  picsPermission, bonusPermission;
  public static boolean isPicsTooOver = true, in4usCountry = true,isInCheckTime = true,isOpenEnough;
  public static final String CONFIG_FILE_NAME  = "config_alpha_idom.json";
  public static ArrayList<Integer> mServers = new ArrayList<>();
  public static boolean isNeedRatingAppToGetBonus = true, isRated;
  public static float downloadSpeedServer1, downloadSpeedServer2, downloadSpeedServer3;
  public static float totalDownloadSize, totalDownloadTime;
  public static final int EVERY_SERVER_TEST_COUNT = 3;
  public static int testImageCount,serverIDx;
  public static float bigScale=1;
  public static boolean needChangeMainServer,inTestServerMode;
  public static String ratingDialogMsg="Rating us in google play to support us,thank you.";
  public static Config mConfig = new Config();
  public static String configResult;
  public AppUtils(Context context) {
    mContext = context;
    packageName = mContext.getPackageName();
  }
  public static AppUtils getInstance(Context context) {
    if (mInstance == null) {
      synchronized (AppUtils.class) {
        if (mInstance == null) {
          mInstance = new AppUtils(context);
        }
      }
    }
    return mInstance;
  }

  public void initApplication(Fragment mListener) {
    initApplicationDatas(mContext);
    initCategoryDB(mContext);
    syncRemoteConfig(mListener);
    syncRemoteNew(mContext,picsPermission,0);
  }
  private void initApplicationDatas(Context context) {
    final MySharedPreferences mSharedPreferences =MySharedPreferences.getInstance(context);
    categoryPermission = mSharedPreferences.getCategoryPermission();
    picsPermission = mSharedPreferences.getPicsPermission();
    bonusPermission = mSharedPreferences.getBonusPermission();
    mServerIDX= mSharedPreferences.getServerIDX();
  }
  public void initCategoryDB(Context context) {
    final MySharedPreferences mSharedPreferences =MySharedPreferences.getInstance(context);
    final boolean isInitCategoryDb = mSharedPreferences.getIsInitCategoryDb();
    if (!isInitCategoryDb) {
      String[] categoryNames = new String[] {
              "All",
              "3D",
              "Abstract",
              "Animals",
              "Anime",
              "Art",
              "Cars",
              "City",
              "Dark",
              "Fantasy",
              "Flowers",
              "Food",
              "Games",
              "Girls",
              "Holidays",
              "Love",
              "Macro",
              "Men",
              "Minimalism",
              "Motorcycles",
              "Movies",
              "Music",
              "Nature",
              "Other",
              "Space",
              "Sport",
              "TV_Series",
              "Technologies",
              "Textures",
              "Vector",
              "Words"};

    int[] categoryTitles = new int[] {
            R.string.c_all,
            R.string.c_3d,
            R.string.c_abstract,
            R.string.c_animals,
            R.string.c_anime,
            R.string.c_art,
            R.string.c_cars,
            R.string.c_city,
            R.string.c_dark,
            R.string.c_fantasy,
            R.string.c_flowers,
            R.string.c_food,
            R.string.c_games,
            R.string.c_girls,
            R.string.c_holidays,
            R.string.c_love,
            R.string.c_macro,
            R.string.c_men,
            R.string.c_minimalism,
            R.string.c_motorcycles,
            R.string.c_movies,
            R.string.c_music,
            R.string.c_nature,
            R.string.c_other,
            R.string.c_space,
            R.string.c_sport,
            R.string.c_tv_series,
            R.string.c_technologies,
            R.string.c_textures,
            R.string.c_vector,
            R.string.c_words};

    int[] categoryIcons = new int[] {
            R.drawable.c_all,
            R.drawable.c_3d,
            R.drawable.c_abstract,
            R.drawable.c_animals,
            R.drawable.c_anime,
            R.drawable.c_art,
            R.drawable.c_cars,
            R.drawable.c_city,
            R.drawable.c_dark,
            R.drawable.c_fantasy,
            R.drawable.c_flowers,
            R.drawable.c_food,
            R.drawable.c_games,
            R.drawable.c_girls,
            R.drawable.c_holidays,
            R.drawable.c_love,
            R.drawable.c_macro,
            R.drawable.c_men,
            R.drawable.c_minimalism,
            R.drawable.c_motorcycles,
            R.drawable.c_movies,
            R.drawable.c_music,
            R.drawable.c_nature,
            R.drawable.c_other,
            R.drawable.c_space,
            R.drawable.c_sport,
            R.drawable.c_tv_series,
            R.drawable.c_technologies,
            R.drawable.c_textures,
            R.drawable.c_vector,
            R.drawable.c_words};

      int[] categoryPermissions = new int[] {
              1,
              0,
              0,
              0,
              1,
              1,
              1,
              0,
              1,
              1,
              0,
              0,
              2,
              1,
              0,
              0,
              0,
              1,
              1,
              1,
              2,
              1,
              0,
              1,
              0,
              1,
              2,
              1,
              1,
              1,
              1};

    List<Category> categories = new ArrayList<>();
    for (int i = 0; i < categoryTitles.length; i++) {
      Category category = new Category();
      category.set_id(i);
      category.setCategory(categoryNames[i]);
      category.setCategoryName(categoryTitles[i]);
      category.setCategoryIcon(categoryIcons[i]);
      category.setPermission(categoryPermissions[i]);
      categories.add(category);
    }
      mAppDatabase = AppDatabase.getInstance(context);
      mAppDatabase.insertAllCategorys(categories);
      mSharedPreferences.setIsInitCategoryDb(true);
    }
  }
  public String getTag(Context context,int recount,int idx) {
    String remote_tag = connect(context,HttpUtils.getInstance(),CONFIG_FILE_NAME,idx);
    if (remote_tag!=null)
      return remote_tag;
    if(recount > EVERY_SERVER_TEST_COUNT) return null;
    return getTag(context,recount+1,idx);
  }
  public void initFromTag(Fragment mListener,String remote_tag) {
    try {
      JSONObject result = new JSONObject(remote_tag);
      mConfig.ok = result.getInt("ok");

        //server config
      mConfig.sv_idx = result.getInt("sv_idx");

        //update config
      mConfig.is_rating = result.getInt("is_rating");
      mConfig.update_ver = result.getInt("update_ver");
      mConfig.update_pkg = result.getString("update_pkg");
      mConfig.update_msg = result.getString("update_msg");


      mConfig.is_category = result.getInt("is_category");
      mConfig.is_pic = result.getInt("is_pic");

      mConfig.is_ad = result.getInt("is_ad");

        //bns config
      mConfig.is_bonus = result.getInt("is_bonus");
      mConfig.bn_order = result.getInt("bn_order");

      mConfig.is_bn_hint = result.getInt("is_bn_hint");

      mConfig.is_bn_my = result.getInt("is_bn_my");
      mConfig.is_bn_fb = result.getInt("is_bn_fb");
      mConfig.is_bn_admob = result.getInt("is_bn_admob");
        mConfig.is_bn_amazon = result.getInt("is_bn_amazon");

      mConfig.bn_my=result.getString("bn_my");
      JSONArray myads = result.getJSONArray("MyADs");
      if(MyAds.myOwnADS!=null)
        MyAds.myOwnADS.clear();
      for(int i=0;i<myads.length();i++){
        JSONObject myad=myads.getJSONObject(i);
        MyOwnAD m_ad = new MyOwnAD();
          m_ad.pkg=myad.getString("myadpkg");
          m_ad.title=myad.getString("myadtitle");
          m_ad.content=myad.getString("myadcontent");
          MyAds.myOwnADS.add(m_ad);
      }
      mConfig.bn_fb = result.getString("bn_fb");
      if(!"".equals(mConfig.bn_fb)) {
        MyAds.FB_BANNER_AD = mConfig.bn_fb;
      }
      mConfig.bn_admob_appid=result.getString("bn_admob_appid");
      if(!"".equals(mConfig.bn_admob_appid)) {
        MyAds.ADMOB_APP_ID = mConfig.bn_admob_appid;
      }
      mConfig.bn_admob = result.getString("bn_admob");
      if(!"".equals(mConfig.bn_admob)) {
        MyAds.ADMOB_BANNER_ID = mConfig.bn_admob;
      }
      mConfig.bn_amazon = result.getString("bn_amazon");
      if(!"".equals(mConfig.bn_amazon)) {
        MyAds.AMAZON_ID = mConfig.bn_amazon;
      }

      mConfig.full_order = result.getInt("full_order");
      mConfig.is_full_fb = result.getInt("is_full_fb");
      mConfig.is_full_cb = result.getInt("is_full_cb");
      mConfig.is_full_amazon = result.getInt("is_full_amazon");
      mConfig.is_full_unity=result.getInt("is_full_unity");

        mConfig.full_fb = result.getString("full_fb");
      if(!"".equals(mConfig.full_fb)) {
        MyAds.FB_FULL_AD = mConfig.full_fb;
      }
      mConfig.full_cb_id = result.getString("full_cb_id");
        mConfig.full_cb_sig  = result.getString("full_cb_sig");
      mConfig.full_unity = result.getString("full_unity");
      if(!"".equals(mConfig.full_unity)) {
        MyAds.UNITY_FULL_AD_ID = mConfig.full_unity;
      }
      mConfig.time_full = result.getInt("time_full");
        mConfig.time_bn_amazon = result.getInt("time_bn_amazon");

      mConfig.is_bn_line = result.getInt("is_bn_line");

      mConfig.is_test_servers = result.getInt("is_test_servers");

      setNeed4Check(mListener.getActivity());

    } catch (Exception e) {
      e.printStackTrace();
    }finally {
        if (mListener instanceof CategoryListFragment)
          ((CategoryListFragment) mListener).afterSyncConfig();
    }
  }
  public void syncRemoteConfig(Fragment mListener) {
      if(mListener!=null) {
          inTestServerMode = true;
        mServers.clear();
        ArrayList<Integer> shuffleList = new ArrayList<>(Arrays.asList(0, 1, 2));
        Collections.shuffle(shuffleList);
        for (int i : shuffleList) {
          new Thread(() -> {
            String remote_tag = getTag(mListener.getActivity(), 0, i);
            if (remote_tag != null) {
              synchronized (this) {
                mServers.add(i);
                if (configResult==null) {
                  configResult = remote_tag;
                  mServerIDX = i;
                  initFromTag(mListener,configResult);
                }
              }
            }
          }).start();
        }
      }
  }
  public String connectConfig(Context context,String url,int reCount) {
    String remote_tag = connect(context,HttpUtils.getInstance(),url,mServerIDX);
    if (remote_tag==null){
      if( ++reCount <=3)
         return connectConfig(context,url,reCount);
      return null;
    }else
      return remote_tag;
  }
  public void setBonusPermission(int is_bonus) {
    if (isPicsTooOver) {
      switch (is_bonus) {
        case 0: {
          Config.is_bonus = 0;
        }
        break;
        case FORCE_BONUS_4US: {
          Config.is_bonus = -1;
        }
        break;
        case FORCE_BONUS_ALL: {
          Config.is_bonus = -2;
        }
        break;
        case 3: {
          Config.is_bonus = -1;
          if (!in4usCountry || !isInCheckTime || isOpenEnough) {
            Config.is_bonus = -2;
          }
        }
        break;
        case 4: {
          Config.is_bonus = 0;
          if (in4usCountry) {
            if (isInCheckTime && !isOpenEnough) {

            } else {
              Config.is_bonus = -1;
            }
          } else {
            Config.is_bonus = -2;
          }
        }
        break;
        case 5: {
          Config.is_bonus = -1;
          if (isOpenEnough) {
            Config.is_bonus = -2;
          } else if (!in4usCountry && !isInCheckTime) {
            Config.is_bonus = -2;
          }
        }
        break;
        case 6: {
          Config.is_bonus = 0;
          if (in4usCountry) {
            if (isOpenEnough) {
              Config.is_bonus = -1;
            }
          } else {
            Config.is_bonus = -1;
            if(!isInCheckTime||isOpenEnough) {
              Config.is_bonus = -2;
            }
          }
        }
        break;
        case 7: {
          Config.is_bonus = 0;
          if (in4usCountry) {
            if (isOpenEnough) {
              Config.is_bonus = -1;
            }
          } else {
            if(!isInCheckTime){
              Config.is_bonus = -1;
            }
            if (isOpenEnough) {
              Config.is_bonus = -2;
            }
          }
        }
        break;
        case 8: {
          Config.is_bonus = 0;
          if (!in4usCountry){
            if(!isInCheckTime){
            Config.is_bonus = -1;}
             if(isOpenEnough){
               Config.is_bonus = -2;}
          }
        }
            break;
        case 9:
        {
          Config.is_bonus = 0;
          if (!in4usCountry) {
            if (isOpenEnough) {
              Config.is_bonus = -1;
            }
          }
        }
        break;
        default: {
          Config.is_bonus = 0;
          if (in4usCountry) {
            if (isOpenEnough) {
              Config.is_bonus = -1;
            }
          } else {
            Config.is_bonus = -1;
            if(!isInCheckTime||isOpenEnough) {
              Config.is_bonus = -2;
            }
          }
        }
    }
    }
  }

  public void syncRemoteNew(Context context,int icheckEnd,int icheckStart) {
    new Thread(()->{
      try {
        final MySharedPreferences mSharedPreferences =MySharedPreferences.getInstance(context);
        mAppDatabase = AppDatabase.getInstance(context);
        int lastid = mAppDatabase.getTopId(icheckStart,icheckEnd);
        String resultStr = connectConfig(context,"db_sync_new_remote.php?whereStr=filename&whereValue="+lastid+"&icheckStart="+icheckStart+"&icheckEnd="+icheckEnd,0);
        if(resultStr==null) return;
        String success = new JSONObject(resultStr).getString("success");
        if ("1".equals(success)) {
          String wpsStr = new JSONObject(resultStr).getString("wps");
          List<Wps> wallpapers = new Gson().fromJson(wpsStr, new TypeToken<List<Wps>>(){}.getType());
            for (Wps wallpaper : wallpapers) {
              lastid = Integer.parseInt(wallpaper.getFilename());
              mAppDatabase.insertWps(wallpaper);
            }
        }
        mSharedPreferences.setTopId(lastid);
      } catch (Exception e) { e.printStackTrace(); }
    }).start();
  }
  public void updateRemoteRatings() {
  }
  public void syncRemoteDownloads(Context context,String category,int everyTimePage,AppDatabase appDatabase) {
    try {
      if(category.contains("VIP")){
        category="All";
        picsPermission = 0;
      }else bonusPermission = 0;
      String resultStr = connectConfig(context,"db_sync_downloads_remote.php?startIndex="+(everyTimePage*PERPAGE_SHOW_NUM)+"&category="+category+"&icheckStart="+Config.is_bonus+"&icheckEnd="+Config.is_pic,0);
      if(resultStr==null) return;
      String success = new JSONObject(resultStr).getString("success");
      if ("1".equals(success)) {
        String wpsStr = new JSONObject(resultStr).getString("wps");
        List<Wps> wallpapers = new Gson().fromJson(wpsStr, new TypeToken<List<Wps>>() {}.getType());
        for (Wps wallpaper : wallpapers) {
          appDatabase.updateWpsDownloads(wallpaper);
        }
      }
    } catch (Exception e) { e.printStackTrace();}
  }
  public void syncRemoteRatings(Context context,String category,int everyTimePage,AppDatabase appDatabase) {
    try {
      if(category.contains("VIP")){
        category="All";
        picsPermission = 0;
      }else bonusPermission = 0;
      String resultStr = connectConfig(context,"db_sync_ratings_remote.php?startIndex="+(everyTimePage*PERPAGE_SHOW_NUM)+"&category="+category+"&icheckStart="+Config.is_bonus+"&icheckEnd="+Config.is_pic,0);
      if(resultStr==null) return;
      String success = new JSONObject(resultStr).getString("success");
      if ("1".equals(success)) {
        String wpsStr = new JSONObject(resultStr).getString("wps");
        List<Wps> wallpapers = new Gson().fromJson(wpsStr, new TypeToken<List<Wps>>() {}.getType());
        for (Wps wallpaper : wallpapers) {
          appDatabase.updateWpsRatings(wallpaper);
        }
      }
    } catch (Exception e) { e.printStackTrace();
    }
  }
  public void setNeed4Check(Context context) {
      try {
          final MySharedPreferences mSharedPreferences = MySharedPreferences.getInstance(context);
          final TelephonyManager tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
          String countryCodeValue = tm.getSimCountryIso().toUpperCase().trim();
          if (countryCodeValue == null || (countryCodeValue != null && countryCodeValue.equals("US") || countryCodeValue != null && countryCodeValue.equals("SG") || countryCodeValue != null && countryCodeValue.equals("CN")||"".equals(countryCodeValue))) {
              in4usCountry = true;
              ratingDialogMsg = "Rating us on google play to unlock limited category!";
          } else {
              in4usCountry = false;
          }
          SimpleDateFormat simpledateformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
          simpledateformat.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
          Date nowDateTime = simpledateformat.parse(simpledateformat.format(new Date()));
          Date endDateTime = simpledateformat.parse(RENEW_DATE);
          SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
          String time24 = sdf.format(new Date()).substring(11, 13);
          int iTime24 = Integer.parseInt(time24);
          if (7 <= iTime24 && iTime24 <= 19) {
              isInCheckTime = true;
          } else {
              isInCheckTime = false;
          }
          Long nowMStime = nowDateTime.getTime();
          Long endMStime = endDateTime.getTime();
          Long firstMStime = mSharedPreferences.getFirstTimeOpenApp();
          if (firstMStime <= 0) {
              mSharedPreferences.setFirstTimeOpenApp(nowMStime);
              firstMStime = nowMStime;
          }
          Long ms = nowMStime - endMStime;
          Long firstms = nowMStime - firstMStime;
          float TimeLength = ms / 3600000f;// hours since RENEW_DATE
          if (firstms / 3600000f > WAIT_AD4CHECK_HOUR) {
              isOpenEnough = true;
          }
          int pic_type = Config.is_pic;
          int ad_type=Config.is_ad;
          int bonus_type = Config.is_bonus;
          switch (pic_type) {
              case 0: {
                  Config.is_pic = 0;
              }
              break;
              case 1: {
                  if (in4usCountry) Config.is_pic = 1;
                  else Config.is_pic = 2;
              }
              break;
              case 2: {
                  Config.is_pic = 2;
              }
              break;
              case 3: {
                  Config.is_pic = 1;
                  if (!in4usCountry || !isInCheckTime || isOpenEnough) {
                      Config.is_pic = 2;
                  }
              }
              break;
              case 4: {
                  Config.is_pic = 1;
                  if (isInCheckTime && !isOpenEnough) {

                  } else Config.is_pic = 2;
              }
              break;
              case 5: {
                  Config.is_pic = 1;
                  if (in4usCountry) {
                      if (isOpenEnough)
                          Config.is_pic = 2;
                  } else Config.is_pic = 2;
              }
              break;
              case 6: {
                  Config.is_pic = 1;
                  if (isOpenEnough) {
                      Config.is_pic = 2;
                  } else if (!in4usCountry && !isInCheckTime) {
                      Config.is_pic = 2;
                  }
              }
              break;
              case 7: {
                  Config.is_pic = 1;
                  if (isOpenEnough)
                      Config.is_pic = 2;
              }
              break;
              case 8: {
                  Config.is_pic = 1;
                  if (in4usCountry) {
                  } else if (!isInCheckTime || isOpenEnough) {
                      Config.is_pic = 2;
                  }
              }
                  break;
              case 9:{
                  Config.is_pic = 1;
                  if (in4usCountry) {
                  } else if (isOpenEnough) {
                      Config.is_pic = 2;
                  }
              }
              break;
              default: {
                  Config.is_pic = 1;
                  if (TimeLength < WAIT_WPS4CHECK_HOUR) {
                      Config.is_pic = 0;
                  } else if (isOpenEnough) {
                      Config.is_pic = 2;
                  } else if (!in4usCountry && !isInCheckTime) {
                      Config.is_pic = 2;
                  }
              }
              break;
          }
          switch (ad_type) {
            case 0: {
              Config.is_ad = 0;
            }
            break;
            case 1: {
              if (in4usCountry) Config.is_ad = 0;
              else Config.is_ad = 2;
            }
            break;
            case 2: {
              Config.is_ad = 2;
            }
            break;
            case 3: {
              Config.is_ad = 0;
              if (!in4usCountry || !isInCheckTime || isOpenEnough) {
                Config.is_ad = 2;
              }
            }
            break;
            case 4: {
              Config.is_ad = 0;
              if (isInCheckTime && !isOpenEnough) {

              } else Config.is_ad = 2;
            }
            break;
            case 5: {
              Config.is_ad = 0;
              if (in4usCountry) {
                if (isOpenEnough)
                  Config.is_ad = 2;
              } else Config.is_ad = 2;
            }
            break;
            case 6: {
              Config.is_ad = 0;
              if (isOpenEnough) {
                Config.is_ad = 2;
              } else if (!in4usCountry && !isInCheckTime) {
                Config.is_ad = 2;
              }
            }
            break;
            case 7: {
              Config.is_ad = 0;
              if (isOpenEnough)
                Config.is_ad = 2;
            }
            break;
            case 8: {
              Config.is_ad = 0;
              if (in4usCountry) {
              } else if (!isInCheckTime || isOpenEnough) {
                Config.is_ad = 2;
              }
            }
            break;
            case 9:{
              Config.is_ad = 0;
              if (in4usCountry) {
              } else if (isOpenEnough) {
                Config.is_ad = 2;
              }
            }
            break;
            default: {
              Config.is_ad = 0;
              if (!in4usCountry) {
                Config.is_ad = 2;
              } else if (isOpenEnough) {
                Config.is_ad = 2;
              }
            }
          }
        setBonusPermission(bonus_type);

          categoryPermission = Config.is_pic;
          picsPermission = Config.is_pic;
          bonusPermission = Config.is_bonus;

          mSharedPreferences.setCategoryPermission(categoryPermission);
          mSharedPreferences.setPicsPermission(picsPermission);
          mSharedPreferences.setBonusPermission(bonusPermission);
      } catch (Exception e) {
          e.printStackTrace();
      }
  }
  public native String connect(Context context,HttpUtils http,String url,int idx);
  public native String connectMyAdsIcon(Context context,SimpleDraweeView simpleDraweeView,String url,int idx);
  public native String connectThumb(Context context,ThumbDraweeView thumbDraweeView,String url,int idx);
  public native String connectWps(Context context,PhotoDraweeView photoDraweeView,String url,int idx);
  public native String p(Context context,String url,int idx);
  static {
    System.loadLibrary("test");
  }
}
