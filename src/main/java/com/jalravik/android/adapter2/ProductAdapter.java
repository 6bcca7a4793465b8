/*
 * Holds a growing list of products and builds one holder kind per product type: WoosPack items get
 * a WoosPackViewHolder wrapping a WoosPackView that receives the listener, and every other item
 * gets a ProductTitleHolder around a plain TextView. b(position) turns each item into a type code,
 * 1 for WoosPack and -1 otherwise, and buildViewHolder switches on that code; a() reports the list
 * size.
 */
package com.jalravik.android.adapter2;

import android.support.v7.widget.eh;
import android.support.v7.widget.fh;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalravik.android.model.product.ProductBase;
import com.jalravik.android.model.product.WoosPack;
import com.jalravik.android.view.woospack.ProductTitleHolder;
import com.jalravik.android.view.woospack.WoosPackListener;
import com.jalravik.android.view.woospack.WoosPackView;
import com.jalravik.android.view.woospack.WoosPackViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ProductAdapter extends eh {

	private ArrayList<ProductBase> items = new ArrayList<ProductBase>();
	private final WoosPackListener callback;

	public ProductAdapter(WoosPackListener listener) {
		this.callback = listener;
	}

	@Override
	public void a(fh holder, int index) {
		// The cast holds for every holder built here, since buildViewHolder only returns a
		// ProductTitleHolder or its subclass WoosPackViewHolder.
		bindViewHolder((ProductTitleHolder) holder, index);
	}

	@Override
	public fh b(ViewGroup parent, int viewType) {
		return buildViewHolder(parent, viewType);
	}

	public ProductTitleHolder buildViewHolder(ViewGroup parent, int viewType) {
		ProductTitleHolder vh;
		switch (viewType) {
			case 1:
				vh = new WoosPackViewHolder(new WoosPackView(parent, callback));
				break;
			default:
				vh = new ProductTitleHolder(new TextView(parent.getContext()));
		}

		return vh;
	}

	public void bindViewHolder(ProductTitleHolder vh, int index) {
		int type = b(index);
		switch (type) {
		case 1:
			vh.bind(items.get(index));
			break;
		default:
			vh.bind(items.get(index));
		}

	}

	@Override
	public int a() {
		return items.size();
	}

	@Override
	public int b(int position) {
		// For a list of a non-WoosPack item followed by a WoosPack, this returns -1 for position 0
		// and 1 for position 1.
		ProductBase i = items.get(position);
		int r = -1;

		if (i instanceof WoosPack)
			r = 1;

		return r;
	}

	public void addProducts(List<ProductBase> items) {
		// The new items start where the adapter's current items end.
		int startIndex = this.items.size();
		// startIndex must be read before this addAll: with 3 items present and 2 added, reading it
		// afterwards would give 5 instead of 3.
		this.items.addAll(items);
		// Notifies an insert of items.size() entries, the count of the incoming list, starting at
		// startIndex.
		b(startIndex, items.size());
	}
}
