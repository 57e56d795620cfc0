#!/usr/bin/env bash
# Makes the app's resources for the build: unpacks the AARs (their classes into target/classes),
# runs Debian's aapt over src/main/res and the AARs' res, which writes both R classes and the
# resource apk, and writes the test_config.properties that points Robolectric at them.
# Arguments: the target dir, the dir the AARs were copied to, the dir for the generated R sources.
set -euo pipefail
target=$1 aars=$2 rdir=$3
framework=/usr/share/android-framework-res/framework-res.apk
unpacked=$target/aars-unpacked
classes=$target/classes
rm -rf "$unpacked" "$rdir"
mkdir -p "$unpacked" "$rdir" "$classes/com/android/tools"

res_args=(-S src/main/res)
packages=com.vs.appmarketdata
for aar in "$aars"/*.aar; do
    dir=$unpacked/$(basename "$aar" .aar)
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -x 'META-INF/*' -d "$classes"
    done
    if [ -d "$dir/res" ]; then
        # aapt 1 does not read <id name="x"/> in values.
        find "$dir/res" -name '*.xml' -exec sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
        res_args+=(-S "$dir/res")
        packages+=:$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    fi
done

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res_args[@]}" \
    -I "$framework" -J "$rdir" --extra-packages "$packages" -F "$target/appnewsmarket.ap_"

cat > "$classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$(realpath "$target/appnewsmarket.ap_")
android_merged_manifest=$(realpath src/main/AndroidManifest.xml)
android_custom_package=com.vs.appnewsmarket
PROPS
