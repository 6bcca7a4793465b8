/*
 * It adds no overrides, so ApiCallback alone handles every reply; it only stores the HomeFragment
 * it was made for.
 */
package com.jalravik.android.fragment;

import android.content.Context;

import com.jalravik.android.network.ApiCallback;

import retrofit.client.Response;

class HomeEmptyCallback extends ApiCallback<Response> {

  final HomeFragment fragment;

  HomeEmptyCallback(HomeFragment fragment, Context context) {
    super(context);
    this.fragment = fragment;
  }
}
