package com.alnemex.travel.module.hometab;

import android.content.Context;
import android.widget.FrameLayout;

import com.alnemex.travel.api.CategoryListApi;
import com.alnemex.travel.dto.CategoryListDTO;
import com.alnemex.travel.model.MYPromote;
import com.alnemex.travel.network.HttpDelegate;
import com.alnemex.travel.utils.UiNavigation;

/**
 * Header of the news tab: the category grid, loaded once when the header is made. A category with
 * a cid opens its product list from the item view itself.
 */
public class MeiQuanHeaderView extends FrameLayout implements HomeOperationColumnView.OnFunctionAreaItemClick {

    private HomeOperationColumnView mColumnView;

    public MeiQuanHeaderView(Context context) {
        super(context);
        mColumnView = new HomeOperationColumnView(context);
        mColumnView.setListener(this);
        addView(mColumnView);
        CategoryListApi.getMZCategoryList(new HttpDelegate<CategoryListDTO>() {
            @Override
            public void onRequestSuccess(CategoryListDTO dto) {
                mColumnView.fillData(dto.getCategoryList(), 0xFF333333);
            }
        });
    }

    /**
     * An entry without a cid opens the product list with no topic.
     */
    @Override
    public void onItemClick(MYPromote promote) {
        UiNavigation.startCategoryProductListActivity(getContext(), promote.getCid(), promote.name);
    }
}
