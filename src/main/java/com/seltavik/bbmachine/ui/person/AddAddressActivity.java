/*
 * Lets the user create a new address or edit an existing one by picking a community area from a
 * flow-laid list and filling in the building, unit, room, name and mobile fields. A non-empty "id"
 * extra switches to edit mode. In that mode the presenter loads the stored address into
 * showDetail, and saving calls the update request; otherwise saving calls the create request. The
 * area list comes back through showAreaList. Both the area picker and showDetail use a unit type
 * to decide whether the unit row is shown and which keyboard it uses. The shared areaid field
 * carries the chosen area from selection to the save request.
 */
package com.seltavik.bbmachine.ui.person;

import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.seltavik.bbmachine.R;
import com.seltavik.bbmachine.adapter.AreaAdapter;
import com.seltavik.bbmachine.contract.AddAddressContract;
import com.seltavik.bbmachine.model.AreaBean;
import com.seltavik.bbmachine.model.EditAddressBean;
import com.daltelor.BaseActivity;
import com.daltelor.widget.recyclerview.utils.FlowLayoutManager;

public class AddAddressActivity extends BaseActivity<AddAddressContract.AddAddressView, AddAddressContract.AddAddressPresenter> implements AddAddressContract.AddAddressView {


    @BindView(R.id.tv_cell)
    TextView tvCell;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rt_save)
    TextView rtSave;
    @BindView(R.id.tv_city_l)
    TextView tvCityL;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.v_one)
    View vOne;
    @BindView(R.id.tv_community_l)
    TextView tvCommunityL;
    @BindView(R.id.iv_drop)
    ImageView ivDrop;
    @BindView(R.id.v_two)
    View vTwo;
    @BindView(R.id.tv_tower_l)
    TextView tvTowerL;
    @BindView(R.id.tv_zhuang)
    TextView tvZhuang;
    @BindView(R.id.v_three)
    View vThree;
    @BindView(R.id.tv_room_l)
    TextView tvRoomL;
    @BindView(R.id.v_four)
    View vFour;
    @BindView(R.id.rv_data)
    RecyclerView rvData;
    @BindView(R.id.v_trans)
    View vTrans;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_building)
    EditText etBuilding;
    @BindView(R.id.et_roomnumber)
    EditText etRoomnumber;
    @BindView(R.id.et_cellnumber)
    EditText etCellnumber;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.v_five)
    View vFive;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_addaddress;
    }

    @Override
    public boolean needToolbarTitle() {
        return false;
    }

    @Override
    public boolean needStatusBarTransparent() {
        return true;
    }

    /**
     * Id of the selected area as text, where empty means none is chosen and blocks saving. In edit
     * mode it starts from the "address" extra, which AddressActivity fills with the area id.
     */
    String areaid = "";
    /**
     * True in edit mode, and it makes saving send the update request instead of the create
     * request.
     */
    boolean isChange = false;
    /**
     * Created in initView before the area list is requested, so showAreaList always finds it set.
     */
    AreaAdapter areaAdapter;

    @Override
    protected void initView() {

        tvTitle.setText("新增地址");
        // A non-empty "id" selects edit mode. The same test in showAreaList stops the add-mode
        // preselection from overwriting the stored area.
        if(!TextUtils.isEmpty(getIntent().getStringExtra("id"))){
            presenter.getMessage(getIntent().getStringExtra("id"));
            areaid = getIntent().getStringExtra("address");
            tvTitle.setText("编辑地址");
            isChange = true;
        }
        // The adapter receives areaid's value at this point, and later reassignments of the field
        // don't change what it was given. A choice closes the list, resets the arrow icon, and
        // takes the label and id from the adapter's item at position p.
        areaAdapter = new AreaAdapter(mContext, areaid, new AreaAdapter.Listener() {
            @Override
            public void choose(int p, AreaBean.ListBean areaBean) {
                rvData.setVisibility(View.GONE);
                vTrans.setVisibility(View.GONE);
                ivDrop.setImageDrawable(getResources().getDrawable(R.mipmap.ic_drop));
                tvArea.setText(areaAdapter.getItem(p).getName());
                areaid = String.valueOf(areaAdapter.getItem(p).getId());
                // Null or "None" hides the unit row. "Number" gives a numeric keyboard and
                // "English" a text keyboard in the email-address variation. Any other value leaves
                // visibility and input type as they were.
                if(areaBean.getUnitType()!=null&&!areaBean.getUnitType().equals("None")){
                    if(areaBean.getUnitType().equals("Number")){
                        tvCell.setVisibility(View.VISIBLE);
                        etCellnumber.setVisibility(View.VISIBLE);
                        vFive.setVisibility(View.VISIBLE);
                        etCellnumber.setInputType(InputType.TYPE_CLASS_NUMBER);

                    }else if(areaBean.getUnitType().equals("English")){
                        tvCell.setVisibility(View.VISIBLE);
                        etCellnumber.setVisibility(View.VISIBLE);
                        vFive.setVisibility(View.VISIBLE);
                        etCellnumber.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                    }
                }else{
                    tvCell.setVisibility(View.GONE);
                    etCellnumber.setVisibility(View.GONE);
                    vFive.setVisibility(View.GONE);
                }
            }
        });
        // Toggles the list and the overlay view together and switches the arrow between the open
        // and closed icons, so the list and overlay always share one visibility.
        ivDrop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(rvData.getVisibility()==View.GONE){
                    rvData.setVisibility(View.VISIBLE);
                    vTrans.setVisibility(View.VISIBLE);
                    ivDrop.setImageDrawable(getResources().getDrawable(R.mipmap.ic_on));
                }else{
                    rvData.setVisibility(View.GONE);
                    vTrans.setVisibility(View.GONE);
                    ivDrop.setImageDrawable(getResources().getDrawable(R.mipmap.ic_drop));
                }
            }
        });
        // The result arrives in showAreaList. In add mode that callback preselects the first
        // area.
        presenter.getAreaList();
        rvData.setLayoutManager(new FlowLayoutManager(mContext, true));
        rvData.setAdapter(areaAdapter);
        rtSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty areaid stops the request and shows a warning instead, as in an add
                // screen whose area list came back empty. Both requests send the raw field texts,
                // including the unit field even when its row is hidden.
                if(!"".equals(areaid)){
                    if (!isChange){
                        presenter.getAddress(areaid,etBuilding.getText().toString(),etCellnumber.getText().toString(),
                                etRoomnumber.getText().toString(),etName.getText().toString(),etMobile.getText().toString());
                    }else{
                        // The update request also passes the address id taken from the launching
                        // intent.
                        presenter.getAddressup(areaid,etBuilding.getText().toString(),etCellnumber.getText().toString(),
                                etRoomnumber.getText().toString(),etName.getText().toString(),etMobile.getText().toString(),getIntent().getStringExtra("id"));
                    }
                }else{
                    showWarnToast("请选择社区");
                }

            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    @Override
    protected AddAddressContract.AddAddressPresenter initPresenter() {
        return new AddAddressContract.AddAddressPresenter();
    }

    @Override
    public void showAreaList(AreaBean message) {
        // The adapter always gets the new list, but only add mode also preselects the first area
        // so saving works without opening the picker. If the first item has id 7, areaid becomes
        // "7". A null or empty list leaves areaid as it was.
        areaAdapter.setDatas(message.getList());
        if(TextUtils.isEmpty(getIntent().getStringExtra("id"))){
            if(message.getList()!=null&&message.getList().size()>0){
                tvArea.setText(message.getList().get(0).getName());
                areaid = String.valueOf(message.getList().get(0).getId());
            }
        }
    }

    @Override
    public void showDetail(EditAddressBean message) {
        // The area label shows the stored area value as text, while areaid stays as it was
        // initialised from the intent.
        tvArea.setText(String.valueOf(message.getPojo().getArea()));
        etBuilding.setText(message.getPojo().getBuilding());
        etCellnumber.setText(message.getPojo().getUnit());
        etRoomnumber.setText(message.getPojo().getRoom());
        etName.setText(message.getPojo().getUsername());
        etMobile.setText(message.getPojo().getMobile());
        // Applies the same unit-type rule as the area picker, using the stored address's type.
        if(message.getUnitType()!=null&&!message.getUnitType().equals("None")){
            if(message.getUnitType().equals("Number")){
                tvCell.setVisibility(View.VISIBLE);
                etCellnumber.setVisibility(View.VISIBLE);
                vFive.setVisibility(View.VISIBLE);
                etCellnumber.setInputType(InputType.TYPE_CLASS_NUMBER);

            }else if(message.getUnitType().equals("English")){
                tvCell.setVisibility(View.VISIBLE);
                etCellnumber.setVisibility(View.VISIBLE);
                vFive.setVisibility(View.VISIBLE);
                etCellnumber.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            }
        }else{
            tvCell.setVisibility(View.GONE);
            etCellnumber.setVisibility(View.GONE);
            vFive.setVisibility(View.GONE);
        }
        // The building field's keyboard follows the building type, which is tested only when a
        // unit type is present. Any other value keeps the field's current input type.
        if(message.getUnitType()!=null&&message.getBuildingType().equals("Number")){
            etBuilding.setInputType(InputType.TYPE_CLASS_NUMBER);
        }else if(message.getUnitType()!=null&&message.getBuildingType().equals("English")){
            etBuilding.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        }
    }
}
