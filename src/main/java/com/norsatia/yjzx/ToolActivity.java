/*
 * Static helpers that a Unity-hosted Android game calls to read device and build facts, read and
 * write small settings files, and reach system services. Most calls get their Context from
 * GetActivity, which returns UnityPlayer.currentActivity; a few use MainActivity.mContext or a
 * Context passed in. Two file-backed stores use shared static state. GetAppConfig loads key:value
 * lines once, from an external AppConfig.json and from the bundled asset, and sets the _isLog flag
 * that Logger checks. The user settings keep a cached JSONObject and rewrite javaUserDefault.json
 * on every set. Most getters catch exceptions and return "", -1 or a default.
 */
package com.norsatia.yjzx;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

import com.unity3d.player.UnityPlayer;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static members; the config and settings fields are process-wide caches that are
 * filled on first use.
 */
public class ToolActivity {
   /*
    * 常用的静态获取信息APIS,公开静态工具Activity，将其他SDK放开静态函数
   */
   private static HashMap<String, String> _assetconfig;
   /**
    * Entries parsed from the external AppConfig.json; lookups check this map before _assetconfig,
    * so an external key overrides the bundled one.
    */
   private static HashMap<String, String> _localconfig;
   /**
    * Null until InitUserJsonSetting runs; after that it mirrors javaUserDefault.json, and every
    * set writes the whole object back.
    */
   private static JSONObject _userJsonJSONObject;
   /**
    * Set to true before loading starts, so a load that throws partway is not repeated; later calls
    * use whatever the maps already hold.
    */
   private static boolean _isInitConfig = false;
   /**
    * Off until GetAppConfig runs, so Logger prints nothing before the first config lookup.
    */
   private static boolean _isLog = false;

   public static final String mTest = "0";
   public static final String mShenhe = "1";
   public static final String mPublic = "2";
   

/**
 * Any exception while getting the telephony service or the id, for example when no Unity activity
 * is set, yields an empty string.
 */
public static String GetIMEI(){
    try {
        TelephonyManager telephonyManager = (TelephonyManager)GetActivity().getSystemService(Context.TELEPHONY_SERVICE);
        return telephonyManager.getDeviceId();

    } catch (Exception e) {

        return "";
    }
   
}

/**
 * Returns the device model, the same value as GetSystemModel.
 */
public static String GetPlatformVersion(){
    try {
        return Build.MODEL;

    } catch (Exception e) {
        return "";
    }

}

/**
 * -1 marks failure, because real SDK levels are positive.
 */
public static int GetAPILevel(){
    try {
        return Build.VERSION.SDK_INT;
    } catch (Exception e) {
        return -1;
    }
}
public static String GetAndroidVersion(){
    try {
        return Build.VERSION.RELEASE;
    } catch (Exception e) {
        return "";
    }
}

/**
 * Callers that wrap this call in a try block turn a null activity into their fallback value.
 */
public static Activity GetActivity(){
    return UnityPlayer.currentActivity;
}

/**
 * Free bytes on the data partition, or -1 on error.
 */
public static long GetROMFreeSpace(){
    try {
        File rom = Environment.getDataDirectory(); 
        return rom.getFreeSpace();
    } catch (Exception e) {
        return -1;
    }
}
public static long GetROMTotalSpace(){

    try {
        File rom = Environment.getDataDirectory(); 
        return rom.getTotalSpace();
    } catch (Exception e) {
        return -1;
    }
}

/**
 * Fills a fresh MemoryInfo on each call; availMem is in bytes.
 */
public static long  GetRAMFreeSpace(){
     
    try {
        ActivityManager activityManager = (ActivityManager)GetActivity().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo minfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(minfo);
        return minfo.availMem;
    } catch (Exception e) {
        return -1;
    }
}
public static long  GetRAMTotalSpace(){


    try {
        ActivityManager activityManager = (ActivityManager)GetActivity().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo minfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(minfo);
        return minfo.totalMem;
    } catch (Exception e) {
        return -1;
    }
}

public static String GetSystemModel(){
    try {
      return  Build.MODEL;
    } catch (Exception e) {
        return "";
    }
}


/**
 * True if the file already exists or was just created empty; false if creation returned false or
 * threw IOException.
 */
private static Boolean CheckCreatFile(String saveTo){
  boolean fileReady = true;
  File file = new File(saveTo);
  if (file.exists() == false) {
    boolean created = false;
    try {
        if (file.createNewFile()) {
            created = true;
        }
    } catch (IOException e) {
    }
        fileReady = created;
        }        
  return fileReady;
}

/**
 * Joins lines without separators, so a file holding "{", "\"a\":1", "}" gives {"a":1}. On an error
 * it logs and returns whatever was read so far, possibly "".
 */
public static String GetJson(Context context,String path){
        
        StringBuilder stringBuilder = new StringBuilder();
        
        try {
            FileInputStream fis = new FileInputStream(path);    
            BufferedReader bf= new BufferedReader(new InputStreamReader(fis));
            String line =null;
            while ((line=bf.readLine())!=null) {
                stringBuilder.append(line);
            }
            fis.close();
        } catch (Exception e) {
            LoggerErr("GetJson err!"+e.toString());
        }
        Logger("GetJson:"+stringBuilder.toString());
        return stringBuilder.toString();
    }

/**
 * Runs only while the cache is null and assigns an empty object first, so a missing, unreadable or
 * unparsable file leaves an empty cache that is not reloaded.
 */
private static void InitUserJsonSetting(Context context){

    String fn = "/javaUserDefault.json";
    try {
            if (_userJsonJSONObject == null) {
                _userJsonJSONObject = new JSONObject();
                String localDir = GetLocalFile(context);
                String savePath = localDir + fn;
                Logger("InitUserJsonSetting");
                if (CheckCreatFile(savePath)) {
                    String json = ToolActivity.GetJson(context,savePath);
                    // An empty or newly created file keeps the empty object, because parsing ""
                    // would throw.
                    if (json!=null&&json.equals("")==false) {
                        _userJsonJSONObject = new JSONObject(json);
                        Logger("InitUserJsonSetting is not null");
                    }
                }
            }
    } catch (Exception e) {
    
        LoggerErr("InitUserJsonSetting err!"+e.toString());

    }
        
    
}

/**
 * FileOutputStream truncates, so the file ends up holding only jsonStr as UTF-8; IOException goes
 * to the caller, which logs it.
 */
private static void writeToFile(String path, String jsonStr) throws IOException {
    File saveFile = new File(path);
    if (saveFile.exists() == false) {
        saveFile.createNewFile();
    }
    DataOutputStream fo = new DataOutputStream(new FileOutputStream(saveFile));
    fo.write(jsonStr.getBytes("UTF-8"));
    fo.close();
    Logger("JsonSetting wirte:"+jsonStr);
}



/**
 * Returns null, not "", when the key is absent or reading it fails.
 */
public static String GetUserJsonSetting(Context context,String key){
    InitUserJsonSetting(context);
    try {
        if (_userJsonJSONObject != null 
            &&_userJsonJSONObject.has(key)) {                
                String value = _userJsonJSONObject.getString(key);
                Logger("GetUserJsonSetting key:"+key+" value:"+value);
                return value;
            }
    } catch (Exception e) {
        LoggerErr("GetUserJsonSetting err!"+e.toString());
    }
    
    Logger("GetUserJsonSetting key:"+key+" value is null");
    return null;
        
}
    
/**
 * put replaces any earlier value for the key, and the whole object is then rewritten to disk.
 */
public static void SetUserJsonSetting(Context context,String key,
        String value){
   InitUserJsonSetting(context);
   Logger("SetUserJsonSetting key:"+key+" value:"+value);
   try {
        if (_userJsonJSONObject != null) {                
            Logger("JsonSetting set before:"+_userJsonJSONObject.toString());
            _userJsonJSONObject.put(key, value);
            Logger("JsonSetting set after:"+_userJsonJSONObject.toString());
            String localDir = GetLocalFile(context);
            String fn = "/javaUserDefault.json";
            String savePath = localDir + fn;
            // Memory is updated before the write, so if the write fails the cache keeps the new
            // value and the file keeps the old one.
            writeToFile(savePath, _userJsonJSONObject.toString());
        }
   } catch (Exception e) {
       LoggerErr("SetUserJsonSetting err!"+e.toString());
   }
          
           
}

public static String GetDeviceBrand(){

    try {
        return Build.BRAND;
    } catch (Exception e) {
        return "";
    }

}

public static String GetSystemVersion(){

    try {
        return Build.VERSION.RELEASE;
    } catch (Exception e) {
        return "";
    }
}

/**
 * Reads a string <meta-data> entry from the manifest. The result is "" when MainActivity.mContext
 * is null or an exception occurs; Bundle.getString gives null for a missing or non-string key.
 */
public static String GetApplicationMeta(String metaName){
    
    try {
        if (MainActivity.mContext != null) {
        Context context = MainActivity.mContext;
        ApplicationInfo info = context
        .getPackageManager()
        .getApplicationInfo(context.getPackageName(),
            PackageManager.GET_META_DATA);
      
            return info.metaData.getString(metaName);
        }
        else{
         return "";
        }
        
    } catch (Exception e) {
        Logger(e.toString());
    }
        
   return "";
     
}

   /**
    * Looks up the label through its resource id; a label given as a literal has labelRes 0,
    * getString(0) throws, and the method returns "".
    */
   public static String GetAppname(){
       String name ="";
       try {
           if (MainActivity.mContext != null) {
               Context context = MainActivity.mContext;
               PackageManager pm = context.getPackageManager();
               PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
               int labelRes = packageInfo.applicationInfo.labelRes;
               name = context.getResources().getString(labelRes);
           }
       } catch (Exception e) {
           e.printStackTrace();
       }
       
       return name;
                                            
   }

   /**
    * Compares the full class name, such as "com.example.MainActivity", with the top activity of
    * the most recent task. There is no try block, so a null activity throws.
    */
   public static boolean isActivityRunning(String activityClassName) {
    boolean running = false;
    ActivityManager activityManager = 
    (ActivityManager) GetActivity().getSystemService(Context.ACTIVITY_SERVICE);
    // get the info from the currently running task
    List<ActivityManager.RunningTaskInfo> tasks= activityManager.  
    getRunningTasks(1);

    if (tasks!=null&&tasks.size()>0) {

        if (activityClassName.equals(tasks.get(0).topActivity.getClassName())) {
            running = true;
        }
    }
    
        
    return running;
}

// 判断文件是否存在
public static boolean CheckOpenAssetFile(String filename) {
    // Opening and closing the asset is the existence test; an IOException from open leaves the
    // result false.
    boolean exists = false;
        try {
            InputStream inputStream = UnityPlayer.currentActivity.getAssets().open(filename);
            inputStream.close();
            exists = true;
        } catch (IOException ex) {
        }
    return exists;
}
// 获取文件大小
public static int GetAssetFileLength(String filename) {
    // Counts bytes one at a time up to end of stream; returns -1 if open or read throws.
    int length = 0;
    try{
       InputStream inputStream = UnityPlayer.currentActivity.getAssets().open(filename);
       while (inputStream.read() >= 0) {
           length++;
       }
       inputStream.close();
    } catch (IOException ex) {
        return -1;
    }
    return length;
}

   // 获取文件大小
   public static int GetAssetFileLength(Context context,String filename) {
    // Same count using the given Context; GetAppConfig uses it to size its read buffer.
    int length = 0;
    try{
       InputStream inputStream = context.getAssets().open(filename);
       while (inputStream.read() >= 0) {
           length++;
       }
       inputStream.close();
    } catch (IOException ex) {
        return -1;
    }
    return length;
}

/**
 * Prints only when _isLog is true; see GetAppConfig for how that flag is set.
 */
public static void Logger(String txt){


  if (_isLog) {
     Log.i("com.norsatia.yjzx", "[printSDK]： "+txt);
  }
   
   		
}

/**
 * Always logs, whatever _isLog holds.
 */
public static void LoggerErr(String txt){
    Log.e("com.norsatia.yjzx", txt);  
}

/**
 * Strips "/files" from the external files path, so ".../Android/data/pkg/files" becomes
 * ".../Android/data/pkg". replaceAll removes every occurrence, and a null directory throws inside
 * the callers' try blocks.
 */
public static String GetLocalFile(Context context){

    return context.getExternalFilesDir("").toString().replaceAll("/files", "");
}

public static String GetAppConfig(Context context,String keyName,String defaultValue) {
    try {
        // Loading happens once per process; later calls only look up keys.
        if (_isInitConfig == false) {
            _isInitConfig = true;
            _localconfig = new HashMap<String,String>();
            _assetconfig  = new HashMap<String,String>();
            // Logging is forced on during loading, so the load messages print whatever
            // printJavaLog says.
            _isLog = true;
            String str = GetLocalFile(context);
            String fn = "/AppConfig.json";
            String path = str + fn;
            File file = new File(path);
            if (file.exists()) {
                FileInputStream fileInputStream = new FileInputStream(file);
                // Reads the whole file with one read into a buffer sized by file.length().
                byte[] byteArray = new byte[(int)file.length()];
                fileInputStream.read(byteArray);
                fileInputStream.close();
                String text = new String(byteArray);
                String newLine = System.getProperty("line.separator");
                // Splits on the platform line separator, which is "\n" on Android.
                String[] lines = text.split(newLine);
                for (int i = 0; i < lines.length; i++){
                    String line = lines[i].trim();
                    if(line.startsWith("#") || line.equals("")) {
                        continue;
                    } else {
                        String[] strings = line.split(":");
                        // A line such as "key:" or ":v" is skipped; a key that appears again
                        // overwrites the earlier value.
                        if (strings.length >= 2 && !strings[0].equals("") && !strings[1].equals("")) {
                            _localconfig.put(strings[0], strings[1]);
                        } else {
                            continue;
                        }
                    }
                }
                Logger("Appconfig read extern success");
            }
            
            // If the asset is missing, open throws and the catch returns defaultValue, and _isLog
            // stays true from the forced setting above.
            InputStream is =context.getAssets().open("AppConfig.json");
            // The length comes from a separate stream, and then one read call fills the buffer.
            int length = GetAssetFileLength(context,"AppConfig.json");
            byte[] buffer =new byte[length];
            is.read(buffer, 0, length);
            is.close();
            String text = new String(buffer);
            String newLine = System.getProperty("line.separator");
            String[] lines = text.split(newLine);
            for (int i = 0; i < lines.length; i++){
                String line = lines[i].trim();
                if(line.startsWith("#") || line.equals("")) {
                    continue;
                } else {
                    String[] strings = line.split(":");
                    if (strings.length >= 2 && !strings[0].equals("") && !strings[1].equals("")) {
                        _assetconfig.put(strings[0], strings[1]);
                    } else {
                        continue;
                    }
                }
            }
            
               Logger("Appconfig read inter file success");
              // Precedence for logging: off by default, then the asset's printJavaLog, then the
              // external one. Boolean.valueOf is true only for "true" in any case, so "1" gives
              // false.
              _isLog =false;
              if (_assetconfig.containsKey("printJavaLog")) {
                _isLog = Boolean.valueOf(_assetconfig.get("printJavaLog"));
              }

              Boolean hasLocalLogSetting = _localconfig.containsKey("printJavaLog");
              // Uses Log.i directly, so this line prints even when logging ends up off.
              Log.i("com.norsatia.yjzx", String.format("printJavaLog:%s enable log: %s",String.valueOf(hasLocalLogSetting),_localconfig.get("printJavaLog")));
              if (hasLocalLogSetting) {
                _isLog = Boolean.valueOf(_localconfig.get("printJavaLog"));
              }
        }
        // Lookup order is external, then asset, then defaultValue.
        if (_localconfig.containsKey(keyName)) {
            Logger(String.format("extern contains key=%s,value=%s",keyName,_localconfig.get(keyName)));
            return _localconfig.get(keyName);
        }else if(_assetconfig.containsKey(keyName)){
            Logger(String.format("inter contains key=%s,value=%s",keyName,_assetconfig.get(keyName)));
            return _assetconfig.get(keyName);
        }else{
            Logger(String.format("not contains key:%s", keyName));
            return defaultValue;
        }
    } catch (Exception e) {
        Logger(e.toString());
        return defaultValue;
    }
}

/**
 * Returns lowercase 32-character hex of the MD5 of the UTF-8 bytes, or "" on error.
 */
public static String StringToMd5(String string){
    
  try {
    MessageDigest digest = MessageDigest.getInstance("MD5");	    
    String password = string;//待加密的字符串
    digest.update(password.getBytes("UTF-8"));//对字符串password进行重新编码的结果作为实参传递
    byte[] bytes = digest.digest();
    StringBuffer stringBuffer = new StringBuffer();
    for (int i = 0; i < bytes.length; i++) {
    int tmpInt = bytes[i]&0xFF;//按位与运算    
        // Pads single-digit bytes, so 0x0a becomes "0a" instead of "a" and the length stays fixed.
        if(Integer.toHexString(tmpInt).length() == 1) {//如果整形数据长度为1,  
                stringBuffer.append("0").append(Integer.toHexString(tmpInt));//在整形数据临时变量之前加上字串"0"  
        } else {  
                stringBuffer.append(Integer.toHexString(tmpInt));  
        }  
    }
    return stringBuffer.toString();

    } catch (Exception e) {
        return "";
    }
}


/**
 * Bundle.getInt returns 0 for an absent key, so a missing entry gives "0"; only
 * NameNotFoundException gives "".
 */
public static String GetManifestIntMeta(String name){
  try {
        ApplicationInfo appInfo = GetActivity().getPackageManager().getApplicationInfo(GetActivity().getPackageName(),
                PackageManager.GET_META_DATA);
        return String.valueOf(appInfo.metaData.getInt(name));
    } catch (PackageManager.NameNotFoundException e) {
        LoggerErr(String.format("GetManifestMeta fail:%s", e.toString()));
        return ""; 
    }
}


/* 
    重启app 
    参数说明:
    {"delay":"3000" }
    延迟时间(ms)
*/ 
public static void DoRestart(String param){
    // A delay that is missing or not a number, such as "abc", throws; the error is logged and no
    // restart happens.
    try {
        JSONObject jsonObject = new JSONObject(param);
        String delay = jsonObject.getString("delay");
        long timeDelay = Long.parseLong(delay);

       
        Intent intent = GetActivity().getPackageManager().getLaunchIntentForPackage(GetActivity().getPackageName());
        PendingIntent startIntent = PendingIntent.getActivity(GetActivity(),0,intent,PendingIntent.FLAG_IMMUTABLE);
        AlarmManager mgr = (AlarmManager)GetActivity().getSystemService(Context.ALARM_SERVICE);
        // The relaunch alarm is set before the process is killed, so the launch intent fires delay
        // ms later; RTC does not wake a sleeping device.
        mgr.set(AlarmManager.RTC,System.currentTimeMillis() + timeDelay,startIntent);
        Logger(String.format("doRestart by delay time=%s", delay));
        GetActivity().finish();
        android.os.Process.killProcess(android.os.Process.myPid());
    } catch (Exception e) {
      Logger(String.format("doRestart false:%s", e.toString()));
    }
}

/**
 * Posts the copy to the UI thread, so the method returns before the copy is done; failures are
 * ignored.
 */
public static void CopyTextToClipboard(final String text) {
  final Activity act = ToolActivity.GetActivity();
  act.runOnUiThread(new Runnable() {
   @Override
   public void run() {
     try {
         ClipboardManager cm = (ClipboardManager) act.getSystemService(Context.CLIPBOARD_SERVICE);
         ClipData clipText = ClipData.newPlainText("playerId", text);
         cm.setPrimaryClip(clipText);
      } catch (Exception e) {
      }

      }
  });
}


/**
 * Returns the text of the first clip item, or "" when the clip is empty or its text is null, which
 * throws inside the try.
 */
public static String GetClipboardText(){

    try {
        ClipboardManager clipboard = (ClipboardManager) GetActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = clipboard.getPrimaryClip();

        if (clip != null && clip.getItemCount()>0) {
            
            ClipData.Item item = clip.getItemAt(0);  

            if (item != null) {
                return item.getText().toString();
            }

        }
    } catch (Exception e) {
    }
    

    return "";
}

/**
 * The text is JSON-escaped, so a"b becomes {"message":"a\"b"}; org.json removes a null value,
 * which gives {}.
 */
public static String GetJsonMessageString(String message){
    JSONObject jsonObject = new JSONObject();
    try {
        jsonObject.put("message", message);
        }    
    catch(JSONException e) {

    }
    return jsonObject.toString();
}

// 判断是否安装app
public static boolean isInstalPackage(String packageName, Context context) {
    // Compares names ignoring case across all installed packages and keeps scanning after a match.
    boolean installed = false;
    List<PackageInfo> pinfos = context.getPackageManager().getInstalledPackages(0);
        for(int i = 0; i < pinfos.size(); i++) {
            if (pinfos.get(i).packageName.equalsIgnoreCase(packageName))
                installed = true;
        } 
        return installed;
}
// 跳转app
private static void JumpApp(Activity activity,String packageName,String name) {
    // A null activity or a failed start throws RuntimeException; a package that is not installed
    // shows a Toast and returns.
    if (activity == null) {
          throw new RuntimeException( "activity is null");
    }

    if (ToolActivity.isInstalPackage(packageName,activity) == false) {
      Toast.makeText(activity,"is not install package", Toast.LENGTH_SHORT).show();
       
        return;
    }
    try {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setComponent(new ComponentName(packageName, name));
        activity.startActivity(intent);
    } catch (Exception e) {
        throw new RuntimeException( "JumpApp is err:"+e.toString());
    }
}

//打开邮件app
public static void OpenEmail(Activity activity,String subject,String receiver,String data){

    // Sends one receiver with type "plain/text"; any failure, such as no app handling ACTION_SEND,
    // is rethrown as RuntimeException.
    try {
        String[] email = {receiver}; // 邮件的接收者，可设置多个
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("plain/text"); // 邮件类型，plain/text表示基本文本格式
        intent.putExtra(Intent.EXTRA_EMAIL, email); // 邮件接收者
        intent.putExtra(Intent.EXTRA_SUBJECT, subject); // 邮件标题
        intent.putExtra(Intent.EXTRA_TEXT, data); // 邮件内容
        activity.startActivity(intent); // 开始操作
    } catch (Exception e) {
        throw new RuntimeException( "OpenEmail is err:"+e.toString());
    }
}


/**
 * Returns "" when MainActivity.mContext is null.
 */
public static String GetPackageName(){

  try {
     Context context = MainActivity.mContext;
     if (context != null) {
             return context.getPackageName();
        }
  } catch (Exception e) {
     e.printStackTrace();
    }

  return "";
}

}
