package com.CyneRex.Utility;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.net.Uri;

import com.CyneRex.Sudoku.R;

import java.util.List;

/**
 *  Class which redirects the user to an app store (Google Play or SlideMe) if one is installed.
 *  Otherwise a web page is opened in the default web browser
 */
public class StoreLinkDialog {
	private Activity activity;
    
	public StoreLinkDialog(Activity activity) {
		this.activity = activity;
	}
	
	/**
	 * Used to check if Google Play Market is installed
	 * @return - true if Google Play Market is installed. Else returns false
	 */
	private boolean isMarketInstalled() {
		Intent intent = new Intent();
	    intent.setAction(Intent.ACTION_VIEW);
	    // Only the presence of a handler matters, so the search term is irrelevant.
	    intent.setData(Uri.parse("market://search?q=foo")); // Fake search - not valid
	    List<ResolveInfo> resolveInfo = activity.getPackageManager().queryIntentActivities(intent, 0);
	    // Any app handling market: URIs counts, not only Google Play.
	    return (resolveInfo.size() > 0);
	}
	
	/**
	 * Used to check if specific package name is installed in device
	 * @param packagename - Package name to search 
	 * @return - true if application is installed. Else returns false
	 */
	private boolean isPackageInstalled(String packagename) {
	    // On Android 11 and later, this list holds only packages visible to this app.
	    PackageManager pm = activity.getPackageManager();
	    
	    // Return a List of all packages that are installed. 
	    List<PackageInfo> packInfos = pm.getInstalledPackages(0); 
	    
	    // A null package name always yields false.
	    if (null != packInfos && null != packagename ) 
	    {
	        for (PackageInfo info : packInfos)
	        {
	            if (packagename.equals(info.packageName )) 
	               return true;
	        }
	    }
	    
	    return false;
	}
	
	/**
	 * Method used to display AlertDialog before redirecting to Google Play store / default Browser
	 * @param alertTitle - Title of the message box
	 */
	public void showStoreLink(String alertTitle) {
		String redirectURL;
		
		// A market handler takes precedence over the second store package. "WEB" is the fallback
		// when neither is present.
		String storeApplicationType="WEB";
		if (isMarketInstalled())
	    {
	    	storeApplicationType="PLAY";
	    }
	    else
	    {
	    	if(isPackageInstalled("com.slideme.sam.manager"))
	    	{
	    		storeApplicationType="SAM";
	    	}	 	    	
	    }
		
		// Kept as-is when the title matches none of the cases below
		redirectURL = storeApplicationType;
		 
		// Titles compare case-sensitively. The "Rate" and "More" blocks test independently, and
		// since a title matches at most one, at most one assignment happens.
		if(alertTitle.equals("Rate") && storeApplicationType.equals("SAM"))
		{
			redirectURL ="sam://details?id=" +"com.CyneRex.Sudoku";
		}
		else if(alertTitle.equals("Rate") && storeApplicationType.equals("PLAY"))
		{
	        redirectURL = "market://details?id=" + "com.CyneRex.Sudoku";
		}
		else if(alertTitle.equals("Rate") && storeApplicationType.equals("WEB"))
		{
	        redirectURL = "http://slideme.org/application/slider-0";
		}
		
		if(alertTitle.equals("More") && storeApplicationType.equals("SAM"))
		{
			redirectURL ="sam://search?q=pub:" +"janedeveloper";
		}
		else if(alertTitle.equals("More") && storeApplicationType.equals("PLAY"))
		{
	        redirectURL = "market://search?q=pub:" + "Jane Developer";
		}
		else if(alertTitle.equals("More") && storeApplicationType.equals("WEB"))
		{
	        redirectURL = "http://www.handster.com/free_catalog.php?vendor_id=39555";
		}
		
	    Resources res = activity.getResources();
	    String alertMessage = res.getString(R.string.GooglePlayRedirectMsg);
	    // redirectURL is reassigned above, so the listener cannot capture it. This final copy can.
	    final String url=redirectURL;
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		// alertTitle doubles as the dialog title. setCancelable(true) lets the back button dismiss
		// the dialog without redirecting.
		builder.setMessage(alertMessage).setTitle(alertTitle).setCancelable(true)
				.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								Intent intent = new Intent(Intent.ACTION_VIEW);
								intent.setData(Uri.parse(url));
								activity.startActivity(intent);
							}
				}).setNegativeButton("Close",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.dismiss();
							}
						});
		AlertDialog alert = builder.create();
		alert.show();
	}

}
