/*
 * Hosts a fragment container switched by four bottom tabs, a side drawer whose items start other
 * activities, and a balance label. Home replaces the container after emptying the back stack,
 * while Store, Tutorial and Profile are pushed onto it, so back walks through them to Home. After
 * each back-stack change, and on recreation, the type of the visible fragment decides which tab is
 * highlighted. Back closes an open drawer first, then pops the stack, and only then uses default
 * handling. From Android 13 on, it requests notification permission at creation.
 */
package app.test.nav24.screen;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.test.nav24.R;
import app.test.nav24.adapter.BaseActivity;
import app.test.nav24.databinding.ActivityMainBinding;
import app.test.nav24.screen.coupon.CouponCodeActivity;
import app.test.nav24.screen.history.OrderHistoryActivity;
import app.test.nav24.screen.history.TransationhistoryActivity;
import app.test.nav24.screen.home.HomeFragment;
import app.test.nav24.screen.profile.ProfileFragment;
import app.test.nav24.screen.rafer.RaferEarnActivity;
import app.test.nav24.screen.store.StoreFragment;
import app.test.nav24.screen.totorial.TotorialFragment;

import com.google.firebase.analytics.FirebaseAnalytics;

public class MainActivity extends BaseActivity {

    /**
     * Set in onCreate before any listener is attached; every other method reaches its views
     * through it.
     */
    ActivityMainBinding binding;
    FirebaseAnalytics analytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        applyDisplayCutouts(binding.main, binding.appBar);
        analytics = FirebaseAnalytics.getInstance(this);

        // On a fresh start Home is loaded. On recreation the fragment manager brings back the last
        // fragment itself, so loading one here would replace it.
        if (savedInstanceState == null) {
            loadFragment(new HomeFragment(), false);
            updateNavigationUI(binding.home);
        } else {
            // The restored fragment gets its tab highlight back, since backgrounds set in code are not restored.
            updateUIBasedOnFragment(getSupportFragmentManager().findFragmentById(R.id.fragment_container));
        }

        binding.home.setOnClickListener(v -> {
            // Passing false empties the stack first. After Home, Store and Tutorial, tapping Home
            // leaves only Home, and back then leaves the screen.
            loadFragment(new HomeFragment(), false);
            updateNavigationUI(binding.home);
        });

        binding.store.setOnClickListener(v -> {
            // Every tap pushes a new instance even when Store is already showing, so tapping Store
            // twice and pressing back once shows the first Store again.
            loadFragment(new StoreFragment(), true);
            updateNavigationUI(binding.store);
        });

        binding.tutorial.setOnClickListener(v -> {
            loadFragment(new TotorialFragment(), true);
            updateNavigationUI(binding.tutorial);
        });

        binding.profile.setOnClickListener(v -> {
            loadFragment(new ProfileFragment(), true);
            updateNavigationUI(binding.profile);
        });

        // Keep the bottom navigation in sync with the back stack
        getSupportFragmentManager().addOnBackStackChangedListener(() -> {
            // Runs after each push or pop; the null check skips the update when the container is
            // empty.
            Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            if (currentFragment != null) {
                updateUIBasedOnFragment(currentFragment);
            }

        });

        // Created enabled, so it takes every back press while this activity is at least started;
        // the order of the checks decides what one press does.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // 1. Check if Navigation Drawer is open
                if (binding.dl.isDrawerOpen(GravityCompat.START)) {
                    binding.dl.closeDrawer(GravityCompat.START);
                }
                // 2. Check if there are fragments in back stack
                else if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                    // The pop is queued, and the back-stack listener then moves the highlight to
                    // the fragment that is revealed.
                    getSupportFragmentManager().popBackStack();
                }
                else {
                    // Disabling first stops this callback from catching its own re-dispatch, so
                    // the default back handling runs instead. It is enabled again afterwards, for
                    // when the system only moves the task to the background.
                    setEnabled(false);
                    getOnBackPressedDispatcher().onBackPressed();
                    setEnabled(true);
                }
            }
        };
        getOnBackPressedDispatcher().addCallback(this, callback);

        navigationDrawer();
        askNotificationPermission();

    }
    /**
     * This request code is matched in onRequestPermissionsResult to pick out this permission's
     * answer.
     */
    private static final int NOTIFICATION_PERMISSION_CODE = 101;
    private void askNotificationPermission() {
        // Android 13 (Tiramisū) ke liye check zaroori hai
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Checked on each creation, so the request repeats as long as the permission is
            // missing.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) !=
                    PackageManager.PERMISSION_GRANTED) {
                // Dialog dikhaye agar permission nahi hai
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.POST_NOTIFICATIONS}, NOTIFICATION_PERMISSION_CODE);
            }
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == NOTIFICATION_PERMISSION_CODE) {
            // An empty result array, which the system returns when the request is interrupted,
            // falls to the denied branch.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission mil gayi
                Log.d("FCM_LOG", "Notification Permission Granted");
            } else {
                // Permission nahi mili
                Log.e("FCM_LOG", "Notification Permission Denied");
            }
        }
    }
    // Fragment Load karne ka Helper Method
    private void loadFragment(Fragment fragment, boolean addToBackStack) {
        // A null name with the inclusive flag pops every entry. This queued pop runs before the
        // replace committed below, which is queued after it.
        if (!addToBackStack) {
            // Main item click: pura stack clear karein taaki history saaf rahe
            getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }

        // Replace removes whatever fragment sits in the container; the fades apply to the entering
        // and the leaving fragment.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
                .replace(R.id.fragment_container, fragment);

        if (addToBackStack) {
            // Sirf secondary fragments ke liye back stack mein add karein
            transaction.addToBackStack(null);
        }
        // Commit runs asynchronously, and it throws IllegalStateException if called after the
        // activity has saved its state.
        transaction.commit();
    }


    /**
     * Any other fragment type, or null, leaves the current highlight as it is.
     */
    private void updateUIBasedOnFragment(Fragment fragment) {
        // Yahan aapke fragments ke instance match karein
        if (fragment instanceof HomeFragment) {
            updateNavigationUI(binding.home);
        } else if (fragment instanceof StoreFragment) {
            updateNavigationUI(binding.store);
        } else if (fragment instanceof TotorialFragment) {
            updateNavigationUI(binding.tutorial);
        } else if (fragment instanceof ProfileFragment) {
            updateNavigationUI(binding.profile);
        }
    }


    private void updateNavigationUI(LinearLayout selectedLayout) {
        // All four tabs are cleared before one is set, so exactly one tab shows the selected
        // background; resource 0 removes a background.
        binding.home.setBackgroundResource(0);
        binding.store.setBackgroundResource(0);
        binding.tutorial.setBackgroundResource(0);
        binding.profile.setBackgroundResource(0);
        selectedLayout.setBackgroundResource(R.drawable.nav_selected_item_bg);
    }

    private void navigationDrawer() {
        // The lookups below search only inside the drawer's custom view, so the menu IDs must live
        // in that layout.
        View navigationView = binding.customNavigationView;
// Handle Menu Item Clicks


// Order History
        navigationView.findViewById(R.id.menu_order_history).setOnClickListener(v -> {
            // Closing the drawer before starting the activity means it is shut when the user comes
            // back here.
            binding.dl.closeDrawer(GravityCompat.START);
            // Open Order History Activity
            startActivity(new Intent(this, OrderHistoryActivity.class));
        });
        navigationView.findViewById(R.id.menu_transaction_history).setOnClickListener(v -> {
            binding.dl.closeDrawer(GravityCompat.START);
            // Open Transaction History Activity
            startActivity(new Intent(this, TransationhistoryActivity.class));
        });
        navigationView.findViewById(R.id.menu_coupons).setOnClickListener(v -> {
            binding.dl.closeDrawer(GravityCompat.START);
            // Open Coupon Code Activity
            startActivity(new Intent(this, CouponCodeActivity.class));
        });
        navigationView.findViewById(R.id.menu_refer).setOnClickListener(v -> {
            binding.dl.closeDrawer(GravityCompat.START);
            // Open Refer & Earn Activity
            startActivity(new Intent(this, RaferEarnActivity.class));
        });

        // This button opens the drawer; it does not navigate back.
        binding.backButton.setOnClickListener(v -> binding.dl.openDrawer(GravityCompat.START));

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read on every resume, so a balance saved by another screen shows when the user returns;
        // the label shows "0" if no balance was ever stored.
        SharedPreferences sp = getSharedPreferences("UserPrefs", MODE_PRIVATE);
        String b = sp.getString("balance", "0");
        binding.balance.setText(b);
    }
}
