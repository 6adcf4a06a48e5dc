/*
 * Binds the views of a PublishEventActivity layout to the activity's fields and sends clicks on
 * six rows to its onClick, then clears those fields on unbind. bind first calls the parent binder
 * so the base activity's fields are set before this screen's own ones. Each lookup uses
 * findRequiredView, which fails with the quoted field description if the id is missing from the
 * source, and castView converts the result to the field's type. unbind runs the parent's unbind
 * and then nulls every field it set.
 */
package com.loopeer.android.apps.gathertogether4android.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.loopeer.android.apps.gathertogether4android.R;
import com.loopeer.android.apps.gathertogether4android.ui.view.ImageGroupView;
import com.loopeer.android.apps.gathertogether4android.ui.view.SeparateListItem;

/**
 * The type bound lets the same binder serve PublishEventActivity and any subclass, since it only
 * touches fields declared there.
 */
public class PublishEventActivity$$ViewBinder<T extends PublishEventActivity>
  extends SocialSportBaseActivity$$ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source)
  {
    // Parent bindings go first, so the inherited fields are in place before any listener below can
    // fire.
    super.bind(finder, target, source);
    // The description string is only used in the error message when the id is absent or the view
    // has the wrong type.
    target.imageGroupView = ((ImageGroupView)finder.castView((View)finder.findRequiredView(source, R.id.image_publish_event, "field 'imageGroupView'"), R.id.image_publish_event, "field 'imageGroupView'"));
    target.textPublishEventName = ((EditText)finder.castView((View)finder.findRequiredView(source, R.id.text_publish_event_name, "field 'textPublishEventName'"), R.id.text_publish_event_name, "field 'textPublishEventName'"));
    target.textPublishEventLimit = ((EditText)finder.castView((View)finder.findRequiredView(source, R.id.text_publish_event_limit, "field 'textPublishEventLimit'"), R.id.text_publish_event_limit, "field 'textPublishEventLimit'"));
    // One local holds each clickable row so the same View is both stored in the field and given
    // the listener; it is reassigned for every later row.
    View view = (View)finder.findRequiredView(source, R.id.item_publish_event_category, "field 'itemPublishEventCategory' and method 'onClick'");
    target.itemPublishEventCategory = ((SeparateListItem)finder.castView(view, R.id.item_publish_event_category, "field 'itemPublishEventCategory'"));
    // The debouncing listener drops repeated clicks that arrive close together. It forwards the
    // clicked view, and the activity's onClick then switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clickedView)
      {
        target.onClick(clickedView);
      }
    });
    // This text view gets no listener; the row around it is bound as a separate clickable view
    // just below.
    target.textPublishEventAddress = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.text_publish_event_address, "field 'textPublishEventAddress'"), R.id.text_publish_event_address, "field 'textPublishEventAddress'"));
    view = (View)finder.findRequiredView(source, R.id.item_publish_event_address, "field 'itemPublishEventAddress' and method 'onClick'");
    target.itemPublishEventAddress = ((LinearLayout)finder.castView(view, R.id.item_publish_event_address, "field 'itemPublishEventAddress'"));
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clickedView)
      {
        target.onClick(clickedView);
      }
    });
    view = (View)finder.findRequiredView(source, R.id.item_publish_event_start_time, "field 'itemPublishEventStartTime' and method 'onClick'");
    target.itemPublishEventStartTime = ((SeparateListItem)finder.castView(view, R.id.item_publish_event_start_time, "field 'itemPublishEventStartTime'"));
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clickedView)
      {
        target.onClick(clickedView);
      }
    });
    view = (View)finder.findRequiredView(source, R.id.item_publish_event_end_time, "field 'itemPublishEventEndTime' and method 'onClick'");
    target.itemPublishEventEndTime = ((SeparateListItem)finder.castView(view, R.id.item_publish_event_end_time, "field 'itemPublishEventEndTime'"));
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clickedView)
      {
        target.onClick(clickedView);
      }
    });
    view = (View)finder.findRequiredView(source, R.id.item_publish_event_sex, "field 'itemPublishEventSex' and method 'onClick'");
    target.itemPublishEventSex = ((SeparateListItem)finder.castView(view, R.id.item_publish_event_sex, "field 'itemPublishEventSex'"));
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clickedView)
      {
        target.onClick(clickedView);
      }
    });
    // As with the address, the text is bound on its own and clicks are handled by the row in the
    // next binding.
    target.textPublishEventDesc = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.text_publish_event_desc, "field 'textPublishEventDesc'"), R.id.text_publish_event_desc, "field 'textPublishEventDesc'"));
    view = (View)finder.findRequiredView(source, R.id.item_publish_event_desc, "field 'itemPublishEventDesc' and method 'onClick'");
    target.itemPublishEventDesc = ((LinearLayout)finder.castView(view, R.id.item_publish_event_desc, "field 'itemPublishEventDesc'"));
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clickedView)
      {
        target.onClick(clickedView);
      }
    });
  }
  
  @Override
  public void unbind(T target)
  {
    // The parent's fields are released first, then every field bound above is set to null so the
    // activity no longer holds these views.
    super.unbind(target);
    target.imageGroupView = null;
    target.textPublishEventName = null;
    target.textPublishEventLimit = null;
    target.itemPublishEventCategory = null;
    target.textPublishEventAddress = null;
    target.itemPublishEventAddress = null;
    target.itemPublishEventStartTime = null;
    target.itemPublishEventEndTime = null;
    target.itemPublishEventSex = null;
    target.textPublishEventDesc = null;
    target.itemPublishEventDesc = null;
  }
}
