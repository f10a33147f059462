/*
 * Lays out three equal wheels where data moves downward: the current province on the first wheel
 * gives the second wheel its cities, and the current city gives the third wheel its counties. Each
 * value-change listener refills the wheels below it and then reports all three current items.
 * setData applies the default names from the top down, so each lower wheel is filled from the item
 * chosen above it. setData itself doesn't call notifySelected.
 */
package com.example.addresspicker.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.example.addresspicker.contract.OnLinkageSelectedListener;
import com.example.addresspicker.entity.CityEntity;
import com.example.addresspicker.entity.ProvinceEntity;

import java.util.List;

/**
 * Three linked wheels: provinces, the cities of the chosen province and the counties of the
 * chosen city. Turning one wheel refills the wheels after it.
 */
public class LinkageWheelLayout extends LinearLayout {

    private final WheelView firstWheelView;
    private final WheelView secondWheelView;
    private final WheelView thirdWheelView;
    private OnLinkageSelectedListener onLinkageSelectedListener;

    public LinkageWheelLayout(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        firstWheelView = new WheelView(context);
        secondWheelView = new WheelView(context);
        thirdWheelView = new WheelView(context);
        // Width 0 with weight 1 splits the row into thirds; when the third wheel is GONE, the
        // other two share the row in halves.
        addView(firstWheelView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(secondWheelView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(thirdWheelView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        firstWheelView.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // fillSecond also refills the third wheel, and both go back to their first item.
                fillSecond();
                notifySelected();
            }
        });
        secondWheelView.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Only the third wheel is refilled, and it goes back to its first county.
                fillThird();
                notifySelected();
            }
        });
        thirdWheelView.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                notifySelected();
            }
        });
    }

    /** Fills the wheels with the provinces and selects the given names where they are found. */
    public void setData(List<ProvinceEntity> provinces, String province, String city, String county) {
        firstWheelView.setData(provinces);
        // The default must be selected before fillSecond, so the cities come from the chosen
        // province rather than from the first one.
        firstWheelView.setDefaultPosition(indexOf(firstWheelView, province));
        fillSecond();
        // Same order for the city, and fillThird repeats the work fillSecond did so the counties
        // follow the chosen city.
        secondWheelView.setDefaultPosition(indexOf(secondWheelView, city));
        fillThird();
        thirdWheelView.setDefaultPosition(indexOf(thirdWheelView, county));
    }

    private void fillSecond() {
        Object province = firstWheelView.getCurrentItem();
        // An empty first wheel gives null, which clears the second wheel, and fillThird then
        // clears the third.
        secondWheelView.setData(province instanceof ProvinceEntity ? ((ProvinceEntity) province).getCityList() : null);
        fillThird();
    }

    private void fillThird() {
        Object city = secondWheelView.getCurrentItem();
        thirdWheelView.setData(city instanceof CityEntity ? ((CityEntity) city).getCountyList() : null);
    }

    private static int indexOf(WheelView wheelView, String name) {
        // A null or unmatched name selects the first item.
        if (name == null) return 0;
        List<Object> data = wheelView.getData();
        for (int i = 0; i < data.size(); i++) {
            // Compares against each item's shown text, which for the entities is their name.
            if (name.equals(wheelView.formatItem(data.get(i)))) return i;
        }
        return 0;
    }

    private void notifySelected() {
        if (onLinkageSelectedListener != null) {
            // A hidden third wheel is still reported with its current county.
            onLinkageSelectedListener.onLinkageSelected(firstWheelView.getCurrentItem(), secondWheelView.getCurrentItem(),
                    thirdWheelView.getCurrentItem());
        }
    }

    public void setOnLinkageSelectedListener(OnLinkageSelectedListener listener) {
        onLinkageSelectedListener = listener;
    }

    public WheelView getFirstWheelView() {
        return firstWheelView;
    }

    public WheelView getSecondWheelView() {
        return secondWheelView;
    }

    public WheelView getThirdWheelView() {
        return thirdWheelView;
    }
}
