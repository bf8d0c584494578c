#!/usr/bin/env bash
# Builds the Android resources with Debian's aapt: puts the unpacked AARs' classes on the class path,
# writes R for the app and for each library, the resource apk and Robolectric's test_config.properties,
# and makes the stand-in server's key store. Called by Maven in generate-sources with the target folder.
set -euo pipefail
target=$1
base=$(cd "$(dirname "$0")/.." && pwd)
mkdir -p "$target/classes" "$target/generated-sources/r" "$target/test-classes/com/android/tools"
res=() packages=()
for file in "$target"/aar/*.aar; do
    aar=${file%.aar}
    unzip -qo "$file" -d "$aar"
    [ -f "$aar/classes.jar" ] && unzip -qo "$aar/classes.jar" -d "$target/classes"
    [ -d "$aar/res" ] && res+=(-S "$aar/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n 1)")
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res[@]}" \
    -A "$base/src/main/assets" -I /usr/share/android-framework-res/framework-res.apk \
    -J "$target/generated-sources/r" -F "$target/resources.ap_" --extra-packages "$extra"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$base/src/main/assets
android_custom_package=com.solvorio.beautyathome
PROPS
[ -f "$target/stubs.jks" ] || keytool -genkeypair -keystore "$target/stubs.jks" -storepass changeit \
    -keypass changeit -alias stubs -keyalg RSA -validity 3650 -dname CN=stubs \
    -ext SAN=dns:firebasestorage.googleapis.com,dns:www.googleapis.com,dns:img.youtube.com,ip:127.0.0.1 >/dev/null 2>&1
