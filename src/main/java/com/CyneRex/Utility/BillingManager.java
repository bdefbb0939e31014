package com.CyneRex.Utility;

import android.app.Activity;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.android.billingclient.api.a_2;
import com.android.billingclient.api.b_2;
import com.android.billingclient.api.c;
import com.android.billingclient.api.e;
import com.android.billingclient.api.f;
import com.android.billingclient.api.g;
import com.android.billingclient.api.h;
import com.android.billingclient.api.i;
import com.android.billingclient.api.j;
import com.android.billingclient.api.k;
import com.android.billingclient.api.l;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements i through a(g, List<h>). startConnection passes this object to the client builder.
 */
public class BillingManager implements i {
	private Activity activity;
	private c billingClient;
	public static String removeAdsProductId="remove_ads";	
	
	/**
	 * Constructor for Billing Manager
	 * @param activity -Activity for which Billing Manager is to operate on
	 */
	public BillingManager(Activity activity){
		this.activity=activity;
	}
	
	/**
	 * billingClient is set only in startConnection. Before that the call below throws
	 * NullPointerException, because it sits outside the try block.
	 */
	private boolean isProductPurchased(String productId){
		// Query for any product to see if it has already been purchased
        h.a_2 purchaseResult = this.billingClient.d("inapp");

        // A NullPointerException in the loop, for example from a null list, is swallowed and
        // reported as not purchased.
        try {
			for (h purchase : purchaseResult.a()) {
				// 1: purchased state
				if (purchase.e().equals(productId) && purchase.b() == 1 && purchase.f())
					return true;
			}
		}
		catch (NullPointerException e) {			
		}
		return false;
	}
	
	/**
	 * With code 0 and a null list, no branch matches except the last, so "Purchase Failed" is
	 * shown.
	 */
	@Override
	public void a(g billingResult, List<h> purchases) {
		// This method is called when the purchases have been updated
		
		if (billingResult.a() == 0 && purchases != null) { // 0: OK
			for (h purchase : purchases) {				
				// The preference becomes "No" only in the acknowledgement callback. Items other
				// than removeAdsProductId are skipped there.
				acknowledgePurchase(purchase);
			}
		} else if (billingResult.a() == 1) { // In case the user has canceled Purchase
			Toast.makeText(this.activity, "Purchase Canceled",
					Toast.LENGTH_LONG).show();
		} else if (billingResult.a() == 7) { // In case purchase has already been made
			saveAdsPreference("No");
					
			Toast.makeText(this.activity,
					"You have already purchased, Purchase has been restored",
					Toast.LENGTH_LONG).show();
		} else {
			Toast.makeText(this.activity, "Error - Purchase Failed",
					Toast.LENGTH_LONG).show();
		}
			
	}

	/**
	 * Method used to set ADS display status based on purchase status.
	 * If purchased it sets ADS Display status to NO else sets to YES
	 * @param productId -Product Id to check with
	 */
	public void refreshAdsStatus(String productId){
		// Runs on every connection setup. It overwrites a stored "No" with "Yes" whenever the
		// check fails, including when an exception was swallowed.
		if (isProductPurchased(productId))
			saveAdsPreference("No");
		else
			saveAdsPreference("Yes");
	}
	
	/**
	 * Method to acknowledge to the client that the purchase has been complete.
	 * @param purchase - Purchase Object
	 */
	public void acknowledgePurchase(h purchase) {
		// Only a purchased "Remove Ads" item that is not acknowledged yet
		if (purchase.e().equals(removeAdsProductId)
				&& purchase.b() == 1
				&& !purchase.f()) {
			a_2.a_3 builder = a_2.b();
			builder.b(purchase.c());
			a_2 acknowledgePurchaseParams = builder.a();
			// Only result code 0 switches ads off. Any other code leaves the preference unchanged
			// and shows nothing.
			this.billingClient.a(acknowledgePurchaseParams, new b_2() {

				@Override
				public void a(g billingResult) {
					
					if (billingResult.a() == 0) {
						// Purchase successful
						saveAdsPreference("No");
						Toast.makeText(activity, "Purchase Successful",
								Toast.LENGTH_LONG).show();
					}

				}
			});
		}
	}
	

	/**
	 * Method to initiate the payment Flow. 
	 * First it makes sure the product has not already been purchased.
	 * If purchased it restores the purchase
	 * @param productId - Product Id to purchase
	 */
	public void launchPurchaseFlow(final String productId) {
		
		if (isProductPurchased(productId)) {
			// In case the purchase has already been made
			saveAdsPreference("No");
			
			Toast.makeText(this.activity,
					"You have already purchased, Purchase has been restored",
					Toast.LENGTH_LONG).show();
			return;
		}

		// A one-element list. The callback reads only index 0.
		List<String> skuList = new ArrayList<> ();
		skuList.add(productId);
		k.a_2 params = k.c();
		params.b(skuList);
		params.c("inapp");

		this.billingClient.e(params.a(), new l() {

			@Override
			public void a(g billingResult, List<j> skuDetailsList) {
				 // Process the result.

				if (billingResult.a() == 0) {
					// With code 0, an empty list throws IndexOutOfBoundsException here and a null
					// list throws NullPointerException.
					j skuDetails = skuDetailsList.get(0);
					// If the returned id differs, no flow is launched and nothing is shown.
					if (skuDetails.a().equals(productId)) {
						
						f.a_2 builder = f.e();
						builder.b(skuDetails);
						f billingFlowParams = builder.a();
						billingClient.b(activity, billingFlowParams);
					}
				}
				
			}
		});
		
	}
	
	/**
	 * * Method saves Ads preference status to Shared preference based on whether user has purchased "Remove Ads" or not
	 * @param printPurchase - String value set to NO if user has purchased "Remove Ads". Else set to YES
	 */
	public void saveAdsPreference(String printPurchase) {

		SharedPreferences adsPref = activity.getSharedPreferences(
				"Sudoku_Ads", Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = adsPref.edit();
		editor.putString("ShowAds", printPurchase);
		// commit() writes synchronously and returns whether it succeeded. That result is not
		// checked.
		editor.commit();
	}
	
	/**
	 * Method to start connection with Google Play Billing
	 */
	public void startConnection() {
		// Each call builds a new client and replaces the earlier reference.
		c.a_2 billingClientBuilder = c.c(this.activity);
		billingClientBuilder.b();
		billingClientBuilder.c(this);
		this.billingClient = billingClientBuilder.a();

		this.billingClient.f(new e() {

			@Override
			public void a(g billingResult) {
				// Refreshes whatever code billingResult carries.
				refreshAdsStatus(removeAdsProductId);

			}

			@Override
			public void b() {
				// Do nothing

			}
		});
	}

}
