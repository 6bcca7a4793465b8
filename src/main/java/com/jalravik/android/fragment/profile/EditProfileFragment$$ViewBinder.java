/*
 * Butter Knife binder that fills EditProfileFragment's two @Bind fields from the inflated view.
 * findRequiredView fails when an id is missing, and castView checks the view type. unbind sets
 * both fields to null, so code that runs after unbinding must not rely on them.
 */
package com.jalravik.android.fragment.profile;

import android.view.View;

import butterknife.ButterKnife;

import com.jalravik.android.R;
import com.jalravik.android.view.AboutEditText;
import com.jalravik.android.view.PhotoManagerView;

public class EditProfileFragment$$ViewBinder<T extends EditProfileFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mPhotoManagerView = finder.<PhotoManagerView>castView((View) finder.findRequiredView(source, R.id.photoManagerView, "field 'mPhotoManagerView'"), R.id.photoManagerView, "field 'mPhotoManagerView'");
    target.mAboutEditText = finder.<AboutEditText>castView((View) finder.findRequiredView(source, R.id.aboutEditText, "field 'mAboutEditText'"), R.id.aboutEditText, "field 'mAboutEditText'");
  }

  @Override
  public void unbind(T target) {
    target.mPhotoManagerView = null;
    target.mAboutEditText = null;
  }
}
