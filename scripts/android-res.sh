#!/bin/sh
# Unpacks the support library AARs that maven-dependency-plugin copied to target/aar: their
# classes go to target/classes (test-scope ones to target/test-classes). Then Debian's aapt makes
# R for the app and every library package, and the resource package that Robolectric reads.
set -e
cd "$(dirname "$0")/.."
T="$PWD/target"
rm -rf "$T/aar-x" "$T/generated-sources/r"
mkdir -p "$T/aar-x" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"
RES=""
PKGS=""
for scope in compile test; do
    for aar in "$T/aar/$scope"/*.aar; do
        [ -e "$aar" ] || continue
        d="$T/aar-x/$(basename "$aar" .aar)"
        unzip -qo "$aar" -d "$d"
        if [ "$scope" = test ]; then out="$T/test-classes"; else out="$T/classes"; fi
        [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$out"
        [ "$scope" = test ] && continue
        [ -n "$(ls -A "$d/res" 2>/dev/null)" ] && RES="$RES -S $d/res"
        [ -s "$d/R.txt" ] && PKGS="$PKGS:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)"
    done
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk \
    -S src/main/res $RES -A src/main/assets \
    -J "$T/generated-sources/r" -F "$T/resources.ap_" --extra-packages "${PKGS#:}"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=comm.vsixty.rgrschools
PROPS
